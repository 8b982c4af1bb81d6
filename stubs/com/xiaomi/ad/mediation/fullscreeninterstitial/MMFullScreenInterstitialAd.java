// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.fullscreeninterstitial): a loaded
// full-screen ad, shown over the activity.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int renderCode, String errorMsg);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);
    }

    private FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd() {
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub plays no video, so onAdVideoSkipped, onAdVideoComplete and onAdRenderFail are
     * never called, while the SDK reports them as its video plays or its rendering fails.
     */
    public void showAd(Activity activity) {
        final MMFullScreenInterstitialAd ad = this;
        AdView.show(activity, null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed(ad);
                }
            }
        });
        if (listener != null) {
            listener.onAdShown(this);
        }
    }
}
