/*
 * Receives the template load result from MMAdTemplate and handles it natively: a list of
 * MMTemplateAd or an MMAdError. It stores the AdManager2 and AdSlotConfig it was constructed with
 * for those callbacks and for the TemplateInteractionListener that refers to it.
 */
package com.ellefen.zsd.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.yyt.if_.do_.dPV.loader.NativeLoader;

import java.util.List;

public class TemplateLoadListener implements MMAdTemplate.TemplateAdListener {
    public final AdManager2 adManager;
    public final AdSlotConfig slotConfig;

    static {
        NativeLoader.init(34);
    }

    public TemplateLoadListener(AdManager2 adManager, AdSlotConfig slotConfig) {
        this.adManager = adManager;
        this.slotConfig = slotConfig;
    }

    @Override
    public native void onTemplateAdLoaded(List<MMTemplateAd> list);

    @Override
    public native void onTemplateAdLoadError(MMAdError error);
}
