package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.veldevio.ytr.xs.cl.analytics.EventTracker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilForwardingTest {

    // J6: the analytics classes' names are hidden, so the forwarding calls find no class and return quietly
    @Test
    public void payStateForwardsWithoutAnalyticsClass() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("level", 3);
        PayState.recordEvent("level_up");
        PayState.forwardEvent("{\"e\":1}");
        PayState.forwardLog("log");
        PayState.setLogLevel(2);
        PayState.trackEvent(host, "level_up");
        PayState.trackJsonEvent(host, "level_up", new JSONObject("{\"a\":1}"));
        PayState.trackEventWithParams(host, "level_up", params);
        PayState.trackEventWithCount(host, "level_up", params, 2);
        PayState.recordPayment(host, "gem", "jeton", "", "6.00", 1, "order-1", "shop", true, 1);
        PayState.initialize();
        assertFalse(PayState.isAvailable());
        assertNull(PayState.getInfo());
    }

    // J6: EventTracker reaches MobclickAgent only with tracking on
    @Test
    public void eventTrackerReachesMobclickAgent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int before = MobclickAgent.getEvents().size();
        EventTracker.trackingEnabled = false;
        EventTracker.trackEvent(host, "splash_show", "slot-1");
        assertEquals(before, MobclickAgent.getEvents().size());

        EventTracker.trackingEnabled = true;
        try {
            EventTracker.trackEvent(host, "splash_show", "slot-1");
        } finally {
            EventTracker.trackingEnabled = false;
        }
        MobclickAgent.Event event = MobclickAgent.getEvents().get(before);
        assertEquals("splash_show", event.eventId);
        // the property name is hidden ("")
        assertEquals("slot-1", event.properties.get(""));
    }
}
