/*
 * Receives the outcome of one reward video load started by RewardVideoPrepareCallback. It writes
 * that outcome back into the prepare callback's RewardVideo. Both paths clear the loading flag. A
 * failure records a time stamp in BaseAd.loadTimes, reports the failure and calls onAdFailed. A
 * success stores the ad, marks it ready, hands a weak reference to StateManager, calls onAdReady
 * and may show the ad at once.
 */
package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.ByteCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.lang.ref.WeakReference;

class RewardVideoLoadListener implements MMAdRewardVideo.RewardVideoAdListener {
    final RewardVideoPrepareCallback prepare;

    RewardVideoLoadListener(RewardVideoPrepareCallback prepare) {
        this.prepare = prepare;
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError error) {
        // Records the failure time in the shared BaseAd.loadTimes map, keyed by ad unit id plus a
        // suffix.
        BaseAd.loadTimes.put(this.prepare.video.adUnitId + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Clears both flags before any listener runs, so callers see a finished, unusable attempt.
        this.prepare.video.loading = false;
        this.prepare.video.ready = false;
        Ut.logD(this.prepare.video.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}) + error.toString());
        Ut.vOnFail(this.prepare.video.slotId);
        Ut.wOnFail(HNAdType.REWARDVIDEO.getAdType(), this.prepare.video.slotId, this.prepare.video.adParams);

        if (this.prepare.listener != null) {
            this.prepare.listener.onAdFailed(new HNAdError(ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}) + error.toString()));
        }
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        this.prepare.video.loading = false;
        Ut.logD(this.prepare.video.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}) + this.prepare.showAfterLoad);
        Ut.vOnReady(this.prepare.video.slotId);
        // A null ad is treated as a failure. ready is set false and onAdFailed is called, though
        // vOnReady has already been reported above.
        if (ad != null) {
            this.prepare.video.ready = true;
            this.prepare.video.loadedAd = ad;
            // StateManager gets only a weak reference; the strong reference stays in the video's
            // loadedAd field.
            StateManager.getInstance().onReady(HNAdType.REWARDVIDEO.getAdType(), this.prepare.video.slotId, this.prepare.video.adParams, new WeakReference<>(this.prepare.video.loadedAd));

            if (this.prepare.listener != null) {
                this.prepare.listener.onAdReady();
            }

            // Showing happens after onAdReady. It uses the activity, slot and listener captured
            // when the load was requested.
            if (this.prepare.showAfterLoad) {
                this.prepare.video.showVideo(this.prepare.rewardActivity, this.prepare.slot, this.prepare.listener);
            }
        } else {
            this.prepare.video.ready = false;
            if (this.prepare.listener != null) {
                this.prepare.listener.onAdFailed(new HNAdError(ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
