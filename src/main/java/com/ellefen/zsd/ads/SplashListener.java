/*
 * Receives splash ad events from MMAdSplash and handles them natively: click, dismiss, show, skip
 * and error. Unlike the banner and template paths, load errors and interaction events arrive on
 * this one listener. It holds the AdManager2 and AdSlotConfig given at construction.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class SplashListener implements MMAdSplash.SplashAdInteractionListener {
    public final AdManager2 adManager;
    public final AdSlotConfig slotConfig;

    static
    {
        NativeLoader.init(149);
    }

    public SplashListener(AdManager2 adManager, AdSlotConfig slotConfig) {
        this.adManager = adManager;
        this.slotConfig = slotConfig;
    }

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdDismissed();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdSkip();

    @Override
    public native void onError(MMAdError error);
}
