/*
 * Covers rules of single ad types: loads that wait for SDK init, banner slot rotation and its
 * in-flight guard, retry limits after load errors, full video's load skipping, and banner layout
 * params per container type. rec is an instance field, so JUnit gives each test a fresh one.
 * Counts asserted within a test are cumulative over all its earlier steps. setUp gives every test
 * a successful init. Error paths are reached by building BannerAdLoadCallback and MiLoadListener
 * by hand and feeding them MMAdError values from error().
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.GridLayout;

import com.hn.union.miad.MiadAdsTest.Recorder;
import com.xiaomi.ad.mediation.MMAdError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiadRulesTest {

    Activity activity;
    Recorder rec = new Recorder();

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiadAdsTest.attachEntry("{\"appId\":\"1\"}", "init");
    }

    /**
     * The message is always "no fill". MMAdError's toString includes both codes, so expected fail
     * strings are built by calling this again rather than spelled out.
     */
    static MMAdError error(int code, String external) {
        MMAdError error = new MMAdError(code, "no fill");
        error.externalErrorCode = external;
        return error;
    }

    @Test
    public void loadWaitsForSdkInit() throws Exception {
        // A null init listener is passed, and the load comes before the looper runs. No event may
        // appear yet; after idling exactly one "ready" must arrive.
        new Entry().attachBaseContext(RuntimeEnvironment.getApplication(), new JSONObject("{\"appId\":\"1\"}"), null);
        RewardVideo video = new RewardVideo();
        video.load(activity, null, "r1", new JSONObject(), rec);
        assertTrue(rec.events.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ready"), rec.events);
    }

    @Test
    public void bannerRotatesScenarios() throws Exception {
        Banner banner = new Banner();
        // s1 is registered twice, so the rotation holds three entries.
        banner.entryAdScenario("s1");
        banner.entryAdScenario("s2");
        banner.entryAdScenario("s1");
        String[] expected = {"s1", "s2", "s1"};
        // Each load is expected to take the next registered scenario in turn (s1, s2, s1), not the
        // slot id passed in.
        for (String slot : expected) {
            banner.load(activity, null, "s1", new JSONObject(), rec);
            ShadowLooper.idleMainLooper();
            assertEquals(slot, banner.slotId);
        }
        // while a load is under way a second one is not started
        banner.load(activity, null, "s1", new JSONObject(), rec);
        banner.load(activity, null, "s1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        // Three readies from the loop plus one for these two back-to-back loads give 4.
        assertEquals(4, rec.events.size());

        // A banner with no registered scenarios keeps the slot id it is given across loads.
        Banner single = new Banner();
        single.load(activity, null, "s1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        single.load(activity, null, "s1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        assertEquals("s1", single.slotId);
    }

    @Test
    public void bannerRetriesOnError300() throws Exception {
        Banner banner = new Banner();
        banner.load(activity, null, "s1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        // The callback wraps a task for the same banner and slot, so the errors fed to it act on
        // banner.refreshCount.
        BannerAdLoadCallback callback = new BannerAdLoadCallback(new BannerLoadTask(banner, "s1", activity, false, rec));

        // -300 with the (hidden, so empty) external code: fail, then load again
        callback.onBannerAdLoadError(error(-300, ""));
        // The count rises to 1 at once. The retry runs only when the looper idles, and its success
        // brings the count back to 0.
        assertEquals(1, banner.refreshCount);
        ShadowLooper.idleMainLooper();
        // The expected events are the first load's ready, the failure with MMAdError's toString,
        // then the retry's ready.
        assertEquals(List.of("ready", "fail -300 " + error(-300, ""), "ready"), rec.events);
        assertEquals(0, banner.refreshCount);

        // no retry after 5, for another code, or another external code
        banner.refreshCount = 5;
        callback.onBannerAdLoadError(error(-300, ""));
        banner.refreshCount = 0;
        callback.onBannerAdLoadError(error(-200, ""));
        callback.onBannerAdLoadError(error(-300, "40001"));
        ShadowLooper.idleMainLooper();
        // Each of the three errors adds only its fail event: 3 earlier events plus 3 gives 6, with
        // no retry ready after them.
        assertEquals(6, rec.events.size());
        // Index 5 is the last event, the -300 carrying external code 40001.
        assertTrue(rec.events.get(5).startsWith("fail -300"));
        assertFalse(banner.isReady());

        // an answer without an ad ends the load, so the next load starts
        banner.load(activity, null, "s1", new JSONObject(), rec);
        callback.onBannerAdLoaded(List.of());
        banner.load(activity, null, "s1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ready", "ready"), rec.events.subList(rec.events.size() - 2, rec.events.size()));
        // The 6 earlier events plus 3 from this step give 9, the last two being ready.
        assertEquals(9, rec.events.size());
    }

    @Test
    public void interstitialRetriesUpToFiveTimes() throws Exception {
        Interstitial inter = new Interstitial();
        inter.load(activity, null, "i1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        // The listener wraps a callback for the same interstitial and slot, so its errors change
        // inter.retryCount.
        MiLoadListener listener = new MiLoadListener(new LoadCallback(inter, activity, false, rec, "i1"));

        // Starting at 4, the first -300 is retried and raises the count to the limit of 5. The
        // second finds the limit reached, so it is not retried and the count stays 5.
        inter.retryCount = 4;
        listener.onFullScreenInterstitialAdLoadError(error(-300, ""));
        assertEquals(5, inter.retryCount);
        listener.onFullScreenInterstitialAdLoadError(error(-300, ""));
        assertEquals(5, inter.retryCount);
        ShadowLooper.idleMainLooper();
        // one retry loaded (and reset the count); the sixth error was not retried
        assertEquals("ready", rec.events.get(rec.events.size() - 1));
        // The initial ready, one fail per error and the retry's ready make 4.
        assertEquals(4, rec.events.size());
        assertEquals(0, inter.retryCount);
        assertTrue(inter.isReady());
    }

    @Test
    public void fullVideoSkipsSecondLoad() throws Exception {
        FullVideo video = new FullVideo();
        // The flag turns true as soon as load is called, before the looper runs. The second load
        // in the same turn is therefore dropped and only one ready arrives.
        assertFalse(video.shouldSkipLoad());
        video.load(activity, null, "f1", new JSONObject(), rec);
        assertTrue(video.shouldSkipLoad());
        video.load(activity, null, "f1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ready"), rec.events);
        // a loaded video waits to be shown: still no second load
        assertTrue(video.shouldSkipLoad());
        video.load(activity, null, "f1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ready"), rec.events);
        // show is checked without idling: "show" must already be recorded and the flag cleared, so
        // a later load may run.
        video.show(activity, null, "f1", new JSONObject(), rec);
        assertFalse(video.shouldSkipLoad());
        assertEquals(List.of("ready", "show"), rec.events);
    }

    @Test
    public void bannerLayoutParamsPerContainer() throws Exception {
        BannerAd banner = new BannerAd();
        JSONObject args = new JSONObject();
        // the position key and values are hidden (empty), so the banner goes to the top
        FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) banner.createLayoutParams(new FrameLayout(activity), args);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, frame.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.width);
        LinearLayout.LayoutParams linear = (LinearLayout.LayoutParams) banner.createLayoutParams(new LinearLayout(activity), args);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, linear.gravity);
        RelativeLayout relative = new RelativeLayout(activity);
        relative.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
        // The ad's params align to the parent's top and centre horizontally. The container's own
        // RelativeLayout params also gain ALIGN_PARENT_TOP, so the call changes the container as
        // well.
        RelativeLayout.LayoutParams inner = (RelativeLayout.LayoutParams) banner.createLayoutParams(relative, args);
        assertEquals(RelativeLayout.TRUE, inner.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, inner.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) relative.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        RelativeLayout bare = new RelativeLayout(activity); // a container not yet placed
        // A RelativeLayout that has no layout params yet still gets top-aligned params.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.createLayoutParams(bare, args)).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // Other container types, such as GridLayout, get null. So do null args.
        assertNull(banner.createLayoutParams(new GridLayout(activity), args));
        assertNull(banner.createLayoutParams(new FrameLayout(activity), null));

        // prepareContainer puts the ad frame in the container even without layout params
        Banner shown = new Banner();
        GridLayout grid = new GridLayout(activity);
        // adFrame must be the grid's first child as soon as show returns, before any idling.
        shown.show(activity, grid, "s1", args, rec);
        assertSame(shown.adFrame, grid.getChildAt(0));
        // and over the activity when there is no container; the feed's frame fills the width
        Feed feed = new Feed();
        feed.show(activity, null, "d1", args, rec);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The feed's frame must be the last child of android.R.id.content, added above the
        // activity's existing content.
        assertSame(feed.adFrame, content.getChildAt(content.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, feed.adFrame.getLayoutParams().width);
    }
}
