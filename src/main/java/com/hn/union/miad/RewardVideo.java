/*
 * Wraps the reward video. A load and a show with nothing ready both pass a
 * RewardVideoPrepareCallback to Entry, which runs it at once if the SDK is ready, queues it while
 * initialising, or fails it otherwise. The two differ only in a boolean: load passes false, show
 * passes true. A ready video is shown once, because showVideo clears ready.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.view.ViewGroup;

import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.json.JSONObject;

// The reward video of the Xiaomi ad mediation SDK.
public class RewardVideo extends BaseAd {

    /**
     * Meaningful only together with loadedAd; isReady checks both.
     */
    boolean ready;
    // The loaded video has been put on screen; a new load clears it
    boolean canShow;
    MMRewardVideoAd loadedAd;
    MMAdRewardVideo rewardVideoLoader;

    @Override
    public void load(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.load(activity, container, slot, args, listener);
        Entry.requestCustomData(activity, new RewardVideoPrepareCallback(this, activity, slot, false, listener));
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slot, JSONObject args, IHNAdListener listener) {
        super.show(activity, container, slot, args, listener);
        if (isReady()) {
            showVideo(activity, slot, listener);
        } else {
            Entry.requestCustomData(activity, new RewardVideoPrepareCallback(this, activity, slot, true, listener));
        }
    }

    @Override
    public boolean isReady() {
        return ready && loadedAd != null;
    }

    void showVideo(Activity activity, String slot, IHNAdListener listener) {
        // Cleared before showAd, so a second show during this one requests a new video.
        ready = false;
        canShow = true;
        // The listener is set before showAd, so no event of this showing is missed.
        loadedAd.setInteractionListener(new ShowListener(this, HNAdType.REWARDVIDEO, listener));
        loadedAd.showAd(activity);
    }
}
