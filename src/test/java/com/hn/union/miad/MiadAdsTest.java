/*
 * All six ad classes share the drive harness. Each test passes the class, whether its Ad view must
 * appear inside the test's FrameLayout or anywhere in the window, and the events expected after
 * the click. Recorder listens to both ad and init callbacks and logs each one as a short string,
 * so whole sequences can be compared with List.of. setUp attaches Entry with an app id before
 * every test. Late in drive it is attached again with empty params, so the last part of drive runs
 * after a failed init. find is how the test locates and taps the shown ad and its close word.
 */
package com.hn.union.miad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.InitListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// Each ad type of the platform driven as AdFactory and the core AdManager drive it: the Entry is
// attached, then the ad class is loaded and shown, and the shown ad is clicked and closed.
@RunWith(RobolectricTestRunner.class)
public class MiadAdsTest {

    /**
     * Each callback appends one string, so assertions can match whole lists or prefixes such as
     * "fail -100". Failure strings carry code and message, with the message appended as given.
     * MiadRulesTest reuses this class.
     */
    static class Recorder implements IHNAdListener, InitListener {
        final List<String> events = new ArrayList<>();

        @Override public void onAdReady() { events.add("ready"); }
        @Override public void onAdFailed(HNAdError e) { events.add("fail " + e.getErrorCode() + " " + e.getErrorMsg()); }
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onAdReward() { events.add("reward"); }
        @Override public void onSuccess() { events.add("init"); }
        @Override public void onFail(HNAdError e) { events.add("init fail " + e.getErrorCode()); }
    }

    /**
     * Both fields are rebuilt for each test. container becomes the activity's content view, so
     * in-place ads land under it.
     */
    Activity activity;
    FrameLayout container;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Every test starts from a successful init, with exactly one "init" event expected.
        attachEntry("{\"appId\":\"2882303761\"}", "init");
    }

    /**
     * A fresh Entry and Recorder are used on each call. The main looper is idled so a posted init
     * answer is recorded, and exactly one event must result: a missing or extra callback fails.
     */
    static void attachEntry(String params, String expected) throws Exception {
        Recorder init = new Recorder();
        new Entry().attachBaseContext(org.robolectric.RuntimeEnvironment.getApplication(), new JSONObject(params), init);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(expected), init.events);
    }

    /**
     * Depth-first search over the view tree in child order. It returns the first TextView whose
     * text equals the given text exactly, or null when none matches.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // load -> ready, show -> shown in place, click, close; an empty slot fails with the SDK's code,
    // and a load after a failed SDK init fails
    void drive(Class<? extends IHNAd> type, boolean inContainer, String... closing) throws Exception {
        // Reflection requires each ad class to keep a public or accessible no-argument
        // constructor.
        IHNAd ad = type.getDeclaredConstructor().newInstance();
        Recorder rec = new Recorder();
        ad.load(activity, container, "slot-1", new JSONObject(), rec);
        // Answers arrive through the main looper here, so "ready" is only checked after idling.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ready"), rec.events);
        assertTrue(ad.isReady());

        ad.show(activity, container, "slot-1", new JSONObject(), rec);
        ShadowLooper.idleMainLooper();
        assertEquals("show", rec.events.get(rec.events.size() - 1));
        // Splash, banner and feed must put the Ad view under container. Interstitial and the
        // videos are searched in the whole decor view.
        TextView adText = find(inContainer ? container : activity.getWindow().getDecorView(), "Ad");
        assertNotNull(adText);
        adText.performClick();
        // Close is always looked up in the whole window, and tapping it must remove the ad and
        // fire the closing events.
        find(activity.getWindow().getDecorView(), "Close").performClick();
        ShadowLooper.idleMainLooper();
        // Only the tail is compared, so earlier events such as "ready" are ignored. For
        // RewardVideo the tail is show, click, reward, dismissed.
        List<String> tail = new ArrayList<>(List.of("show", "click"));
        tail.addAll(List.of(closing));
        assertEquals(tail, rec.events.subList(rec.events.size() - tail.size(), rec.events.size()));
        // StateManager is a process-wide singleton keyed by slot id, so the close must be recorded
        // under "slot-1".
        assertEquals("close", StateManager.getInstance().getState("slot-1"));
        assertTrue(find(activity.getWindow().getDecorView(), "Ad") == null);

        // Load and show run back to back on a new instance with an empty slot id. Only one
        // matching failure among all events is required.
        Recorder empty = new Recorder();
        IHNAd noSlot = type.getDeclaredConstructor().newInstance();
        noSlot.load(activity, container, "", new JSONObject(), empty);
        noSlot.show(activity, container, "", new JSONObject(), empty);
        ShadowLooper.idleMainLooper();
        // the SDK's code (the reward video's listener passes it in the message only)
        assertTrue(empty.events.toString(), empty.events.stream().anyMatch(e -> e.startsWith("fail -100")
                || type == RewardVideo.class && e.startsWith("fail -1 ") && e.contains("errorCode=-100")));

        // Empty params give init failure -101, the same value as MMAdError.INIT_NO_APP_ID. The
        // instance loaded next sees that failed init.
        attachEntry("{}", "init fail -101");
        Recorder early = new Recorder();
        IHNAd late = type.getDeclaredConstructor().newInstance();
        late.load(activity, container, "slot-1", new JSONObject(), early);
        late.show(activity, container, "slot-1", new JSONObject(), early);
        ShadowLooper.idleMainLooper();
        // The exact code and message are required. show after the failed load must not report
        // "show".
        assertTrue(early.events.toString(), early.events.contains("fail -1 miad sdk is not initialised"));
        assertFalse(early.events.contains("show"));
    }

    @Test
    public void splash() throws Exception {
        drive(Splash.class, true, "dismissed");
    }

    @Test
    public void banner() throws Exception {
        drive(Banner.class, true, "dismissed");
    }

    @Test
    public void feed() throws Exception {
        drive(Feed.class, true, "dismissed");
    }

    @Test
    public void interstitial() throws Exception {
        // Interstitial and full video are not required to appear inside container.
        drive(Interstitial.class, false, "dismissed");
    }

    @Test
    public void fullVideo() throws Exception {
        drive(FullVideo.class, false, "dismissed");
    }

    @Test
    public void rewardVideo() throws Exception {
        // Only the reward video expects a "reward" event, placed between click and dismissed.
        drive(RewardVideo.class, false, "reward", "dismissed");
    }
}
