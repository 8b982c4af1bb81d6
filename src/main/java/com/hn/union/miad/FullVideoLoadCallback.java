/*
 * Holds the arguments of one full-video load request until Entry reports back through SdkCallback.
 * onFail passes the message to the listener. onSuccess returns early if FullVideo.shouldSkipLoad
 * says so. Otherwise it builds a new MMAdFullScreenInterstitial, sizes its config for the screen
 * orientation, and reports the load to Ut and StateManager. It then marks the video as loading and
 * starts the load with a FullVideoInterstitialListener bound to this object.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.veldevio.ytr.xs.cl.ByteCodec;

class FullVideoLoadCallback implements Entry.SdkCallback {


    final FullVideo video;
    final Activity activity;
    final IHNAdListener listener;
    /**
     * When true, FullVideoInterstitialListener calls showInter as soon as the ad has loaded.
     */
    final boolean showAfterLoad;
    final String placement;

    FullVideoLoadCallback(FullVideo video, Activity activity, IHNAdListener listener, boolean showAfterLoad, String placement) {
        this.video = video;
        this.activity = activity;
        this.listener = listener;
        this.showAfterLoad = showAfterLoad;
        this.placement = placement;
    }

    @Override
    public void onFail(String msg) {
        Ut.logD(video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(msg));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}));
        // This return sends the listener neither onAdReady nor onAdFailed for this request.
        if (video.shouldSkipLoad()) {
            Ut.logD(video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        video.canShow = false;
        // A new interstitial replaces any previous one stored on the video, and onCreate runs
        // before load is called on it.
        video.fullScreenInterstitial = new MMAdFullScreenInterstitial(video.activity, video.slotId);
        video.fullScreenInterstitial.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        MMAdConfig.Orientation videoOrientation;
        // In landscape the image is 1920x1080 and the view 450x300, with horizontal video.
        // Portrait swaps each pair to 1080x1920 and 300x450, with vertical video.
        if (Ut.isScreenOriatationLandscape(video.activity)) {
            config.imageWidth = 1920;
            config.imageHeight = 1080;
            config.viewWidth = 450;
            config.viewHeight = 300;
            videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            config.imageWidth = 1080;
            config.imageHeight = 1920;
            config.viewWidth = 300;
            config.viewHeight = 450;
            videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        config.videoOrientation = videoOrientation;
        config.setInsertActivity(video.activity);
        Ut.vShow(video.activity, ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}), ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}),
                AdSlot.Kind.FULL_VIDEO.name(), video.slotId);
        // The reporting calls use this callback's activity, while the SDK object and config use
        // video.activity.
        Ut.wLoad(activity, ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}), ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(), video.slotId, video.adParams);
        StateManager.getInstance().load(activity, ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}), ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}),
                HNAdType.FULLVIDEO.getAdType(), video.slotId, video.adParams);
        Ut.logD(video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}));
        // loading is set just before load starts. Both outcomes in FullVideoInterstitialListener
        // set it back to false.
        video.loading = true;
        video.fullScreenInterstitial.load(config, new FullVideoInterstitialListener(this));
    }


}
