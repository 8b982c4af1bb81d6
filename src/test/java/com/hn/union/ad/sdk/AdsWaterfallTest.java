/*
 * Builds one interstitial AdManager with a two-slot config under the key wf and stores that config
 * in both the manager's adInfos and AdSlotCache. It then feeds two failures to an EventHook bound
 * to the first slot, reading the cached slot and the recorder's last event after each.
 */
package com.hn.union.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.hn.cc.report.AdResult;
import com.hn.cc.report.AdSlotCache;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.pri.core.AdManager;
import com.hn.union.ad.sdk.pri.core.EventHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The waterfall EventHook drives over AdSlotCache: a failed slot hands over to the next, the last one resets
@RunWith(RobolectricTestRunner.class)
public class AdsWaterfallTest {

    @Test
    public void failMovesToNextSlotAndEndResets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsRecorder game = new AdsRecorder();
        AdManager core = new AdManager(activity, null, game, HNAdType.INTERSTITIAL);
        AdResult answer = Ut.toBean("{\"config\":{\"slots\":[{\"platform\":\"p1\",\"positionId\":\"a\"},"
                + "{\"platform\":\"p2\",\"positionId\":\"b\"}]}}", AdResult.class);
        core.adInfos.put("wf", answer);
        AdSlotCache.saveConfig("wf", answer.getConfig());
        EventHook hook = new EventHook(activity, HNAdType.INTERSTITIAL, "wf", answer.getConfig(), game, core, 2, null, "a");

        // Error 7 on p1 is expected to advance the cache to p2 and report code 102 naming p2, not
        // the original error.
        hook.onAdFailed(new HNAdError(7, "no fill"));
        assertEquals("p2", AdSlotCache.getSlot("wf").getPlatform());
        assertTrue(game.last(), game.last().startsWith("fail 102 p2")); // the next slot was tried

        // With p2, the last slot, now current, error 8 wraps the cache back to p1 and reaches the
        // game unchanged as code 8 with its message.
        hook.onAdFailed(new HNAdError(8, "no fill"));
        assertEquals("p1", AdSlotCache.getSlot("wf").getPlatform());
        assertEquals("fail 8 no fill", game.last());
    }
}
