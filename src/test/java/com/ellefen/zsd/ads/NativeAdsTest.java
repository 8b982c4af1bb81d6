package com.ellefen.zsd.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The manager loads, and its native bodies, which are not in the project, refuse to run
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    @Test
    public void nativeBodiesAreMissing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The static instance must exist even though none of its native methods is bound.
        AdCallback ads = AdManager2.instance;
        assertNotNull(ads);
        try {
            // A call into an unbound native method throws UnsatisfiedLinkError. A normal return
            // fails the test.
            ads.O000O0O00OO0O0OOO0O(host, new AdSlotConfig(), new AdShowCallback() {
            });
            fail("a native body ran");
        } catch (UnsatisfiedLinkError expected) {
            // NativeLoader bound nothing
        }
    }
}
