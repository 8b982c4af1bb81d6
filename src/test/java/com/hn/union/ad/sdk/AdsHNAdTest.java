/*
 * Drives HNAd for each ad type against a Robolectric activity, with AdsRecorder acting as the
 * game's listener, and checks the error codes and callbacks that come back. storeConfig saves a
 * config answer so a test can decide which slots and settings the request finds. Answers produced
 * on the request thread are waited for with AdsRecorder.await, which keeps running the main looper
 * until they arrive.
 */
package com.hn.union.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.hn.cc.report.ConfigLoader;
import com.hn.cc.report.ReportExecutor;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

// Ads of each type through HNAd, as a game drives them
@RunWith(RobolectricTestRunner.class)
public class AdsHNAdTest {
    private Activity activity;
    private AdsRecorder game;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game = new AdsRecorder();
        ConfigLoader.saveConfig(activity, 1, "{}", ""); // a default preload answer: requests go to the server
    }

    // The config answer stored as the server's would be ("" is the key RequestRunnable builds while its names are hidden)
    private void storeConfig(String json) {
        // saveConfig reports whether it kept the answer, so a rejected config fails here and not
        // later as a puzzling ad result.
        assertTrue(ConfigLoader.saveConfig(activity, 2, json, ""));
    }

    @Test
    public void badRequestsFailAtOnce() throws Exception {
        new HNAd(activity, game, HNAdType.BANNER).loadAd("");
        // An empty position id is refused before any request is made, so the failure is already
        // recorded without the looper being run.
        assertTrue(game.last(), game.last().startsWith("fail 105"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connectivity check fails, which gives the 1011 failure for
        // both the feed and the reward video below.
        shadowOf(cm).setActiveNetworkInfo(null);
        game.events.clear();
        new HNAd(activity, game, HNAdType.FEED).showAd("pos");
        assertTrue(game.events.toString(), game.events.get(0).startsWith("fail 1011"));

        game.events.clear(); // a reward video asked for off the main thread while offline
        HNAd reward = new HNAd(activity, game, HNAdType.REWARDVIDEO);
        // get() waits for the plain thread to finish and rethrows anything it threw, so the
        // assertion reads the callback that thread produced.
        FutureTask<Void> offMain = new FutureTask<>(() -> reward.loadAd("pos"), null);
        new Thread(offMain).start();
        offMain.get();
        assertTrue(game.events.toString(), game.events.get(0).startsWith("fail 1011"));
    }

    @Test
    public void freshInstallEndsIn108OnMainThread() throws Exception {
        new HNAd(activity, game, HNAdType.INTERSTITIAL).showAd("pos");
        AdsRecorder.await(() -> !game.events.isEmpty());
        assertEquals(1, game.events.size());
        // With only the default preload answer stored, the request ends in 108, and offMain
        // staying false shows the callback was delivered on the main looper.
        assertTrue(game.last(), game.last().startsWith("fail 108"));
        assertFalse(game.offMain);
    }

    @Test
    public void storedConfigDrivesTheAd() throws Exception {
        // A slot whose platform has no ready entry stops at HNAdEntryMgr.hasEntry
        storeConfig("{\"config\":{\"slots\":[{\"platform\":\"miad\",\"positionId\":\"p1\",\"params\":\"{}\"}]}}");
        new HNAd(activity, game, HNAdType.INTERSTITIAL).showAd("pos");
        AdsRecorder.await(() -> !game.events.isEmpty());
        assertTrue(game.last(), game.last().startsWith("fail 102 miad"));

        // A reward video the settings mark as not to be seen is rewarded without an ad
        storeConfig("{\"config\":{\"settings\":{\"RewardVideoNoSee\":true}}}");
        game.events.clear();
        HNAd video = new HNAd(activity, game, HNAdType.REWARDVIDEO);
        video.showAd("pos");
        AdsRecorder.await(() -> game.events.size() == 2);
        assertEquals(Arrays.asList("dismissed", "reward"), game.events);

        game.events.clear();
        // Under the same settings loadAd reports ready, and isReady then holds without any
        // platform entry.
        video.loadAd("pos");
        AdsRecorder.await(() -> !game.events.isEmpty());
        assertEquals(Arrays.asList("ready"), game.events);
        assertTrue(video.isReady());
    }

    @Test
    public void secondLoadWithinThreeSecondsIsRefused() throws Exception {
        HNAd ad = new HNAd(activity, game, HNAdType.FULLVIDEO);
        ad.loadAd("pos");
        // The second call comes well within three seconds of the first, so it fails at once with
        // 110, before the 108 from the first call's request arrives.
        ad.loadAd("pos");
        assertTrue(game.events.toString(), game.events.get(0).startsWith("fail 110"));
        AdsRecorder.await(() -> game.events.size() == 2);
        assertTrue(game.last(), game.last().startsWith("fail 108"));
    }

    @Test
    public void pendingSplashIsDismissedAtTimeout() throws Exception {
        CountDownLatch server = new CountDownLatch(1);
        // Keeping ReportExecutor busy with this blocked task holds back the splash's config
        // request, and its 108 appears only after the latch is released.
        ReportExecutor.getInstance().execute(() -> {
            try {
                server.await(); // the server is slow: the splash config stays pending
            } catch (InterruptedException ignored) {
            }
        });
        new HNAd(activity, game, HNAdType.SPLASH).showAd("pos");
        // Nothing arrives by 5000 ms but the dismissal has arrived by 7000 ms, so the splash
        // timeout falls somewhere between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(game.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Arrays.asList("dismissed"), game.events);
        // Releasing the latch lets the pending request finish, and its 108 still reaches the
        // listener after the dismissal.
        server.countDown();
        AdsRecorder.await(() -> game.events.size() == 2);
        assertTrue(game.last(), game.last().startsWith("fail 108"));
    }
}
