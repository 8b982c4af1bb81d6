// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.rewardvideoad): a loaded reward video,
// shown over the activity; closing it after it was shown earns the reward.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);
    }

    private RewardVideoAdInteractionListener listener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
        AdView.show(activity, null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Closing always earns the reward here, with no video played, while the SDK
                    // grants it only after its video has played.
                    listener.onAdReward(ad);
                    listener.onAdClosed(ad);
                }
            }
        });
        if (listener != null) {
            listener.onAdShown(this);
        }
    }
}
