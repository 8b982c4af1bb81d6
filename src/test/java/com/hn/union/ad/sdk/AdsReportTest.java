/*
 * Calls each AdApi method on AdManager with preload and config answers stored before every test,
 * then checks what each ResultCallback receives and that every answer arrives on the main thread.
 * answer records each callback and notes any that came off the main looper, request builds a
 * banner request for the entry id real, and configAnswer records the first slot's platform or
 * null. tearDown stores "{}" as the preload answer again.
 */
package com.hn.union.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Looper;

import com.hn.cc.report.AdApi;
import com.hn.cc.report.AdInfo;
import com.hn.cc.report.AdManager;
import com.hn.cc.report.AdResult;
import com.hn.cc.report.EventResult;
import com.hn.cc.report.ConfigLoader;
import com.hn.cc.report.ConfigStore;
import com.hn.cc.report.ReportBuilder;
import com.hn.cc.report.ResultCallback;
import com.hn.union.ad.sdk.pri.core.AdEntryBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The ad server's calls, answered from the stored config since the server (address hidden) gives none
@RunWith(RobolectricTestRunner.class)
public class AdsReportTest {
    /**
     * The token, the menu-to-real position and splashTimeoutMs of 1500 are the values the
     * ConfigStore assertions read back.
     */
    private static final String PRELOAD =
            "{\"token\":\"t1\",\"positions\":{\"menu\":\"real\"},\"splash\":{\"splashTimeoutMs\":1500}}";
    /**
     * A single slot whose platform, miad, is what configAnswer reports.
     */
    private static final String CONFIG = "{\"config\":{\"slots\":[{\"platform\":\"miad\"}]}}";

    private Activity activity;
    private final List<String> answers = new ArrayList<>();
    private boolean offMain;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as the server's answers would be stored ("" is the key RequestRunnable builds while its names are hidden)
        ConfigLoader.saveConfig(activity, 1, PRELOAD, "");
        ConfigLoader.saveConfig(activity, 2, CONFIG, "");
    }

    @After
    public void tearDown() {
        ConfigLoader.saveConfig(activity, 1, "{}", "");
    }

    private void answer(String a) {
        offMain |= Looper.myLooper() != Looper.getMainLooper();
        answers.add(a);
    }

    private AdEntryBuilder request() {
        AdEntryBuilder request = new AdEntryBuilder();
        request.setAdType("Banner");
        request.setEntryId("real");
        return request;
    }

    private final ResultCallback<AdResult> configAnswer = new ResultCallback<AdResult>() {
        @Override
        public void onResult(AdResult r) {
            answer("config " + (r == null ? null : r.getConfig().getSlots().get(0).getPlatform()));
        }
    };

    @Test
    public void everyCallAnswersOnMainThread() throws Exception {
        AdApi api = AdManager.getInstance();
        api.preload(activity, new ResultCallback<ConfigStore>() {
            @Override
            public void onResult(ConfigStore r) {
                answer("preload " + (r == null ? null : r.getToken()));
            }
        });
        assertEquals("[preload t1]", answers.toString()); // the stored answer comes at once, the server's later
        api.loadAd(activity, request(), configAnswer);
        ResultCallback<EventResult> none = new ResultCallback<EventResult>() {
            @Override
            public void onResult(EventResult r) {
                answer("event " + r);
            }
        };
        api.notifyClick(activity, new ReportBuilder(), none);
        api.notifyClose(activity, new AdInfo(), none);
        api.showSplash(activity, none);
        api.closeSplash(activity, none);
        // Seven answers are expected: two preloads, one config and one for each of the four event
        // calls, and every event callback receives null.
        AdsRecorder.await(() -> answers.size() == 7);
        assertEquals("[preload t1, preload t1, config miad, event null, event null, event null, event null]",
                answers.toString());
        assertFalse(offMain);

        ConfigStore store = ConfigStore.getInstance();
        assertEquals("t1", store.getToken());
        // getString looks the key up in the stored positions and gives back the key itself when no
        // position is set, as other shows.
        assertEquals("real", store.getString("menu"));
        assertEquals("other", store.getString("other"));
        // getIntParam gives the splashTimeoutMs from the preload answer, which is 1500.
        assertEquals(1500, store.getIntParam(activity));
    }

    @Test
    public void configFallsBackToStore() throws Exception {
        // Requests switched off: the stored config answers at once, and nothing goes to the server
        ConfigLoader.saveConfig(activity, 1, "{\"enabled\":false}", "");
        // With enabled set to false in the preload answer, the config callback has already run by
        // the time loadAd returns.
        AdManager.getInstance().loadAd(activity, request(), configAnswer);
        assertEquals("[config miad]", answers.toString());

        // Only preload and config answers are kept, and only real ones
        assertFalse(ConfigLoader.saveConfig(activity, 3, CONFIG, ""));
        assertFalse(ConfigLoader.saveConfig(activity, 2, "", "x"));
        assertEquals(null, ConfigLoader.getConfig(activity, 3, null));
    }
}
