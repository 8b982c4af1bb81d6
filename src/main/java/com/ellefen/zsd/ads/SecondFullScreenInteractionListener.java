/*
 * Handles the same six full-screen interstitial events as FullScreenInteractionListener, also
 * natively. It holds a FullScreenAdListener rather than a FullScreenLoadListener. AdManager2 keeps
 * secondInterstitialLoader and secondInterstitialAd beside the first pair.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class SecondFullScreenInteractionListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenAdListener adListener;

    static {
        NativeLoader.init(95);
    }

    public SecondFullScreenInteractionListener(FullScreenAdListener adListener) {
        this.adListener = adListener;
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
