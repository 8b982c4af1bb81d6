/*
 * Receives banner render-failure, show, click and dismiss events from an MMBannerAd and handles
 * them natively. It keeps the BannerLoadListener it was built with, which holds the AdManager2 and
 * AdSlotConfig.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class BannerActionListener implements MMBannerAd.AdBannerActionListener {
    public final BannerLoadListener loadListener;

    static
    {
        NativeLoader.init(137);
    }

    public BannerActionListener(BannerLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public native void onAdRenderFail(int renderCode, String errorMsg);

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdDismissed();
}
