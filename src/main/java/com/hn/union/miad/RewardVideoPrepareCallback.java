/*
 * Entry.LoadCallback that carries one reward video request: target video, activity, slot, listener
 * and whether to show when loaded. onFail only logs and forwards the reason to the listener.
 * onSuccess marks the video as not showable, builds a fixed portrait config and creates a new
 * loader. It then reports the load through Ut and StateManager and starts the load with a
 * RewardVideoLoadListener bound to this callback.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.ByteCodec;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

class RewardVideoPrepareCallback implements Entry.LoadCallback {
    final RewardVideo video;
    final Activity rewardActivity;
    final String slot;
    final boolean showAfterLoad;
    final IHNAdListener listener;

    RewardVideoPrepareCallback(RewardVideo video, Activity rewardActivity, String slot, boolean showAfterLoad, IHNAdListener adListener) {
        this.video = video;
        this.rewardActivity = rewardActivity;
        this.slot = slot;
        this.showAfterLoad = showAfterLoad;
        this.listener = adListener;
    }

    @Override
    public void onFail(String reason) {
        Ut.logD(this.video.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));

        if (this.listener != null) {
            this.listener.onAdFailed(new HNAdError(reason));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(this.video.logMessage + ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}));
        // Blocks showing a previous ad while the replacement loads.
        this.video.canShow = false;
        // Fixed portrait request: 1080 by 1920 for both image and view, deep links on, reward
        // count 5.
        var loadInfo = new MMAdConfig();
        loadInfo.supportDeeplink = true;
        loadInfo.imageHeight = 1920;
        loadInfo.imageWidth = 1080;
        loadInfo.viewWidth = 1080;
        loadInfo.viewHeight = 1920;
        loadInfo.rewardCount = 5;
        loadInfo.setRewardVideoActivity(this.rewardActivity);
        // A new loader is built for every request. onCreate must run on it before load.
        this.video.rewardVideoLoader = new MMAdRewardVideo(this.rewardActivity, this.slot);
        this.video.rewardVideoLoader.onCreate();
        // The reporting calls use the video's stored slotId, while the loader above was built with
        // this callback's slot argument.
        Ut.vShow(this.video.activity, ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), AdSlot.Kind.REWARD_VIDEO.name(), this.video.slotId);
        Ut.wLoad(this.rewardActivity, ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), this.video.slotId, this.video.adParams);
        StateManager.getInstance().load(this.rewardActivity, ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), ByteCodec.INSTANCE.decode(new byte[]{}, new byte[]{}), HNAdType.REWARDVIDEO.getAdType(), this.video.slotId, this.video.adParams);
        // Set just before load starts. RewardVideoLoadListener clears it in both the error and
        // loaded callbacks.
        this.video.loading = true;
        // Passing this gives the listener access to the video, the game listener and the
        // show-after-load settings.
        this.video.rewardVideoLoader.load(loadInfo, new RewardVideoLoadListener(this));
    }
}
