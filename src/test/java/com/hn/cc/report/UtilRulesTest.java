package com.hn.cc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void isJsonFm() {
        assertTrue(Ut.isJsonFm("{\"a\":1}"));
        assertTrue(Ut.isJsonFm("[1,2]"));
        assertFalse(Ut.isJsonFm("\"text\""));
        assertFalse(Ut.isJsonFm("{\"a\":"));
        assertFalse(Ut.isJsonFm(""));
        assertFalse(Ut.isJsonFm(null));
    }

    @Test
    public void preferenceRoundTrips() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("none", Ut.getStringParam(host, "cfg", "k", "none", 1));
        Ut.setStringParam(host, "cfg", "k", "v1", 1);
        assertEquals("v1", Ut.getStringParam(host, "cfg", "k", null, 1));
        Ut.setStringParam(host, "cfg", "k", "v2", 0);
        assertEquals("v2", Ut.getStringParam(host, "cfg", "k", null, 0));
        // other files and keys are apart; hidden (empty) names work too
        assertNull(Ut.getStringParam(host, "other", "k", null, 1));
        Ut.setStringParam(host, "", "", "hidden", 1);
        assertEquals("hidden", Ut.getStringParam(host, "", "", null, 1));

        assertEquals(5, Ut.getIntParam(host, "cfg", "n", 5, 1));
        host.getSharedPreferences("cfg", Context.MODE_PRIVATE).edit().putInt("n", 9).commit();
        assertEquals(9, Ut.getIntParam(host, "cfg", "n", 5, 1));
        // a text under the key (hidden keys meet under "") reads as no number
        assertEquals(5, Ut.getIntParam(host, "cfg", "k", 5, 1));
    }
}
