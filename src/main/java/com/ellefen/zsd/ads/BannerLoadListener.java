/*
 * Receives the banner load result from MMAdBanner and handles it natively: a list of MMBannerAd on
 * success, an MMAdError on failure. It carries the AdManager2 and AdSlotConfig given at
 * construction. A BannerActionListener reaches both through its reference to this object.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

import java.util.List;

public class BannerLoadListener implements MMAdBanner.BannerAdListener {
    public final AdManager2 adManager;
    public final AdSlotConfig slotConfig;

    static {
        NativeLoader.init(206);
    }

    public BannerLoadListener(AdManager2 adManager, AdSlotConfig slotConfig) {
        this.adManager = adManager;
        this.slotConfig = slotConfig;
    }

    @Override
    public native void onBannerAdLoaded(List<MMBannerAd> list);


    @Override
    public native void onBannerAdLoadError(MMAdError error);

}
