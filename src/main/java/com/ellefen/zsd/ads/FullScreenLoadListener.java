/*
 * Receives the result of a full-screen interstitial load and handles it natively. It gets either
 * the single loaded MMFullScreenInterstitialAd or an MMAdError. The AdManager2 and AdSlotConfig
 * fixed at construction are kept for the callbacks, and a FullScreenInteractionListener reaches
 * them through this object.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class FullScreenLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public final AdManager2 adManager;
    public final AdSlotConfig slotConfig;

    static {
        NativeLoader.init(244);
    }

    public FullScreenLoadListener(AdManager2 adManager, AdSlotConfig slotConfig) {
        this.adManager = adManager;
        this.slotConfig = slotConfig;
    }

    @Override
    public native void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

    @Override
    public native void onFullScreenInterstitialAdLoadError(MMAdError error);
}
