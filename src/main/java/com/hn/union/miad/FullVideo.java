package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

// The full-screen video of the Xiaomi ad mediation SDK.
public class FullVideo extends BaseAd {

    // A loaded video waits to be shown
    boolean isWaitingShow;
    // The loaded video has been put on screen; a new load clears it
    boolean canShow;
    MMFullScreenInterstitialAd mmAd;
    MMAdFullScreenInterstitial fullScreenInterstitial;

    @Override
    public void load(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.load(activity, container, slot, args, listener);
        Entry.requestCustomData(activity, new FullVideoLoadCallback(this, activity, listener, false, slot));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.show(activity, container, slot, args, listener);
        if (isReady()) {
            showInter(activity, slot, listener);
        } else {
            Entry.requestCustomData(activity, new FullVideoLoadCallback(this, activity, listener, true, slot));
        }
    }

    @Override
    public boolean isReady() {
        // Both are needed: the flag is cleared on show while mmAd stays set.
        return isWaitingShow && mmAd != null;
    }

    // A second load is not started while one is under way or a loaded video waits to be shown
    boolean shouldSkipLoad() {
        return loading || isWaitingShow;
    }

    void showInter(Activity activity, String placement, IHNAdListener listener) {
        // Cleared before showing, so isReady turns false and shouldSkipLoad no longer blocks the
        // next load.
        isWaitingShow = false;
        canShow = true;
        // The listener is attached before showAd so that every show event reaches it.
        mmAd.setInteractionListener(new ShowListener(this, HNAdType.FULLVIDEO, listener));
        mmAd.showAd(activity);
    }
}
