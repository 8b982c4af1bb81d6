// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.template): the template (feed) loader.
package com.xiaomi.ad.mediation.template;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> list);

        void onTemplateAdLoadError(MMAdError error);
    }

    private final Activity activity;
    private final String slotId;

    public MMAdTemplate(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * The list always holds one ad made after a local slot check, with no request sent, while the
     * SDK fetches its ads from its servers.
     */
    public void load(final MMAdConfig config, final TemplateAdListener listener) {
        AdView.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = AdView.checkSlot(slotId);
                if (error != null) {
                    listener.onTemplateAdLoadError(error);
                } else {
                    listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(activity, config.getContainer())));
                }
            }
        });
    }
}
