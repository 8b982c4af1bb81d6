// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.bannermimo): the banner loader.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> list);

        void onBannerAdLoadError(MMAdError error);
    }

    private final Activity activity;
    private final String slotId;

    public MMAdBanner(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * Answers one banner without any request, unlike the SDK, which fetches ads.
     */
    public void load(final MMAdConfig config, final BannerAdListener listener) {
        AdView.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = AdView.checkSlot(slotId);
                if (error != null) {
                    listener.onBannerAdLoadError(error);
                } else {
                    Activity host = config.getActivity() != null ? config.getActivity() : activity;
                    listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(host, config.getContainer())));
                }
            }
        });
    }
}
