/*
 * Checks that HNAdEntryMgr passes lifecycle and setting calls on to the entries in its ready map
 * and reports what it holds. A recording Platform is put straight into the map and the dispatch
 * methods are called in order. The test then compares the recorded calls, hasEntry and the JSON
 * from getSdkInfos with the expected values.
 */
package com.hn.union.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.hn.union.ad.sdk.platform.IHNEntry;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.hn.union.ad.sdk.pri.core.HNAdEntryMgr;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// Platform entries made from configs, and the calls HNAdEntryMgr hands them
@RunWith(RobolectricTestRunner.class)
public class AdsEntryMgrTest {

    // A platform entry that writes down what reaches it
    static class Platform implements IHNEntry {
        /**
         * Calls are appended in the order they arrive, so the assertion checks both which
         * dispatches reached the entry and their sequence.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * This name is the key the entry is stored under and the sdkNm expected in getSdkInfos'
         * JSON, together with the version 1.0 from getSdkVer.
         */
        @Override public String getSdkNm() { return "miad"; }
        @Override public String getSdkVer() { return "1.0"; }
        @Override public String[] getSdkPermission() { return null; }
        @Override public void onApplicationCreate() { calls.add("appCreate"); }
        @Override public void attachBaseContext(Context c, JSONObject p, InitListener l) { calls.add("attach"); }
        @Override public void onActivityCreate(Activity a) { calls.add("create"); }
        @Override public void onPause(Activity a) { calls.add("pause"); }
        @Override public void onRestart(Activity a) { calls.add("restart"); }
        @Override public void onResume(Activity a) { calls.add("resume"); }
        @Override public void onStart(Activity a) { calls.add("start"); }
        @Override public void onStop(Activity a) { calls.add("stop"); }
        @Override public void onDestroy(Activity a) { calls.add("destroy"); }
        @Override public void setPersonalRecommend(boolean on) { calls.add("recommend " + on); }
        @Override public void showExitAd(IHNExitAdListener l) { calls.add("exitAd"); }
        @Override public void setGameInfo(JSONObject info) { calls.add("gameInfo"); }
    }

    @After
    public void tearDown() {
        // The ready map is static and outlives a single test, so it is emptied afterwards to keep
        // this Platform from receiving dispatches made by other tests.
        HNAdEntryMgr.getReadyEntries().clear();
    }

    @Test
    public void entriesFromConfigsAndDispatch() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An entry that reported its init as done gets the lifecycle; optional calls need their hidden name
        Platform platform = new Platform();
        HNAdEntryMgr.getReadyEntries().put(platform.getSdkNm(), platform);
        HNAdEntryMgr.dispatchStart(activity);
        HNAdEntryMgr.dispatchResume(activity);
        HNAdEntryMgr.dispatchPause(activity);
        HNAdEntryMgr.dispatchPersonalRecommend(false);
        HNAdEntryMgr.dispatchGameInfo(new JSONObject());
        HNAdEntryMgr.dispatchStop(activity);
        HNAdEntryMgr.dispatchDestroy(activity);
        // Of the seven dispatches made, only dispatchGameInfo leaves nothing in the list;
        // appCreate, attach and create never appear because they are not dispatched here.
        assertEquals("[start, resume, pause, recommend false, stop, destroy]", platform.calls.toString());
        assertTrue(HNAdEntryMgr.hasEntry("miad"));
        assertEquals("[{\"sdkNm\":\"miad\",\"sdkVer\":\"1.0\"}]", Ut.toJson(HNAdEntryMgr.getSdkInfos()));
    }
}
