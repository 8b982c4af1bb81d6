/*
 * Handles, natively, the events of a loaded MMTemplateAd: show, click, dismiss, render failure,
 * loaded and error. It keeps the TemplateLoadListener it was built with, which gives access to the
 * AdManager2 and AdSlotConfig.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateLoadListener loadListener;


    static {
        NativeLoader.init(67);
    }

    public TemplateInteractionListener(TemplateLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClicked();

    @Override
    public native void onAdDismissed();

    @Override
    public native void onAdRenderFailed();
    @Override
    public native void onAdLoaded();
    @Override
    public native void onError(MMAdError error);
}
