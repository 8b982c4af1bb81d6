/*
 * Wraps a full-screen interstitial. Both load and show go through loadInter, which hands Entry a
 * LoadCallback carrying whether to show once loaded. A loaded ad is shown only once, because
 * showInter clears ready before showing it.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.json.JSONObject;

// The interstitial of the Xiaomi ad mediation SDK (a full-screen interstitial).
public class Interstitial extends BaseAd {

    /**
     * Meaningful only together with fullScreenAd; isReady and show check both.
     */
    boolean ready;
    // Retries after a load error
    int retryCount;
    MMAdFullScreenInterstitial adLoader;
    MMFullScreenInterstitialAd fullScreenAd;

    @Override
    public void load(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.load(activity, container, slot, args, listener);
        loadInter(activity, slot, false, listener);
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.show(activity, container, slot, args, listener);
        if (ready && fullScreenAd != null) {
            showInter(activity, slot, listener);
        } else {
            loadInter(activity, slot, true, listener);
        }
    }

    @Override
    public boolean isReady() {
        return ready && fullScreenAd != null;
    }

    void loadInter(Activity activity, String slot, boolean showAfterLoad, IHNAdListener listener) {
        // If the SDK failed or never started initialising, Entry fails this callback at once;
        // while it initialises, the callback waits for finishInit.
        Entry.requestCustomData(activity, new LoadCallback(this, activity, showAfterLoad, listener, slot));
    }

    void showInter(Activity activity, String slot, IHNAdListener listener) {
        // Cleared first, so a later show with no new load requests a new ad instead of showing
        // this one again.
        ready = false;
        // A new ShowListener for each show ties the events to this call's listener.
        fullScreenAd.setInteractionListener(new ShowListener(this, HNAdType.INTERSTITIAL, listener));
        fullScreenAd.showAd(activity);
    }
}
