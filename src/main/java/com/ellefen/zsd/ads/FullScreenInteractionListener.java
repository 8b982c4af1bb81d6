/*
 * Handles, natively, the interaction events of a loaded MMFullScreenInterstitialAd: shown, closed,
 * render failure, clicked, video skipped and video complete. Each callback receives the ad it
 * concerns. The stored FullScreenLoadListener links the handler back to the AdManager2 and
 * AdSlotConfig of the load that produced it.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class FullScreenInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenLoadListener loadListener;

    static {
        NativeLoader.init(44);
    }

    public FullScreenInteractionListener(FullScreenLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public native void onAdShown(MMFullScreenInterstitialAd ad);

    @Override
    public native void onAdClosed(MMFullScreenInterstitialAd ad);

    @Override
    public native void onAdRenderFail(MMFullScreenInterstitialAd ad, int renderCode, String errorMsg);

    @Override
    public native void onAdClicked(MMFullScreenInterstitialAd ad);

    @Override
    public native void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

    @Override
    public native void onAdVideoComplete(MMFullScreenInterstitialAd ad);
}
