// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.rewardvideoad): the reward video loader.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    private final Activity activity;
    private final String slotId;

    public MMAdRewardVideo(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * This stub ignores config and fetches nothing, answering from a local slot check, while the
     * SDK requests an ad from its servers.
     */
    public void load(MMAdConfig config, final RewardVideoAdListener listener) {
        AdView.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = AdView.checkSlot(slotId);
                if (error != null) {
                    listener.onRewardVideoAdLoadError(error);
                } else {
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
                }
            }
        });
    }
}
