package com.hn.union.ad.sdk;

import android.os.Looper;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A game's ad listener that writes down each callback, and whether it came on the main thread. */
class AdsRecorder implements IHNAdListener {
    final List<String> events = new ArrayList<>();
    /**
     * Set when any callback arrives off the main looper; tests read it after await.
     */
    boolean offMain;

    private void add(String event) {
        // |= keeps offMain true once any callback has come off the main thread.
        offMain |= Looper.myLooper() != Looper.getMainLooper();
        events.add(event);
    }

    String last() {
        // Returns null when empty, so assert messages show "null" instead of throwing.
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override public void onAdReady() { add("ready"); }
    @Override public void onAdFailed(HNAdError e) { add("fail " + e.getErrorCode() + " " + e.getErrorMsg()); }
    @Override public void onAdShow() { add("show"); }
    @Override public void onAdClick() { add("click"); }
    @Override public void onAdDismissed() { add("dismissed"); }
    @Override public void onAdReward() { add("reward"); }

    // Runs the main looper until done holds (answers come from the request thread), for up to 5 s
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms make the 5 s limit, and the condition is checked before each round.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more run delivers callbacks posted just as done turned true, or after the limit
        // passed.
        ShadowLooper.idleMainLooper();
    }
}
