// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.fullscreeninterstitial): the
// full-screen interstitial (and full-screen video) loader.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    private final Activity activity;
    private final String slotId;

    public MMAdFullScreenInterstitial(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * This stub ignores config and sends no request, answering from a local slot check alone,
     * while the SDK fetches an ad from its servers.
     */
    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        AdView.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = AdView.checkSlot(slotId);
                if (error != null) {
                    listener.onFullScreenInterstitialAdLoadError(error);
                } else {
                    listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd());
                }
            }
        });
    }
}
