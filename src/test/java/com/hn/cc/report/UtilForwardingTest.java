/*
 * Checks that EventTracker.trackEvent adds an event to MobclickAgent's recorded list only while
 * the static trackingEnabled flag is on, and that the event keeps its id and value.
 */
package com.hn.cc.report;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.veldevio.ytr.xs.cl.analytics.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilForwardingTest {

    // EventTracker reaches MobclickAgent only with tracking on
    @Test
    public void eventTrackerReachesMobclickAgent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is counted first because earlier tests may have added events, and the new event
        // is read back at this index.
        int before = MobclickAgent.getEvents().size();
        EventTracker.trackingEnabled = false;
        EventTracker.trackEvent(host, "splash_show", "slot-1");
        assertEquals(before, MobclickAgent.getEvents().size());

        EventTracker.trackingEnabled = true;
        try {
            EventTracker.trackEvent(host, "splash_show", "slot-1");
        } finally {
            // The flag is static and shared, so it is switched off again even if the call throws,
            // which keeps later tests from sending events.
            EventTracker.trackingEnabled = false;
        }
        MobclickAgent.Event event = MobclickAgent.getEvents().get(before);
        assertEquals("splash_show", event.eventId);
        // the property name is hidden ("")
        assertEquals("slot-1", event.properties.get(""));
    }
}
