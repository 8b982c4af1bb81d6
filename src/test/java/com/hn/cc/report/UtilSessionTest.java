package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilSessionTest {

    // The session a report carries, and its new-user rule across two days. The preference names
    // and the date pattern are hidden: the pattern "" makes every day's text "".
    @Test
    public void newUserRuleAcrossTwoDays() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no first day stored yet, the session counts as a new user.
        JSONObject first = new JSONObject(Ut.toJson(new AppSession(host, null)));
        assertTrue(first.getBoolean("nu"));
        assertEquals("", first.getString("t"));

        // a first day kept from an earlier day: no longer a new user, and the first day stays
        Ut.setStringParam(host, "", "", "2020-01-01", 1);
        // The stored day differs from today's text (""), so nu turns false and t reports the
        // stored day.
        JSONObject later = new JSONObject(Ut.toJson(new AppSession(host, null)));
        assertFalse(later.getBoolean("nu"));
        assertEquals("2020-01-01", later.getString("t"));
    }
}
