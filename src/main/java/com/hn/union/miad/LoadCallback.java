/*
 * Turns an SDK initialisation result into an interstitial load. On failure it reports the message
 * to the listener. On success it creates a full-screen interstitial loader for the Interstitial's
 * slot, sizes it for the current orientation, records the load with the tracking helpers and
 * starts loading with a MiLoadListener. It reads and writes the Interstitial's loading flag and
 * adLoader. It carries the activity, slot, listener and showAfterLoad choice through to
 * MiLoadListener, which finishes the cycle.
 */
package com.hn.union.miad;

import android.app.Activity;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.codec.StringDecoder;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

/**
 * Holds the arguments of one load request so that the later asynchronous callbacks can reach them.
 * Every field is final and set once in the constructor.
 */
class LoadCallback implements Entry.SdkCallback {

    final Interstitial interstitial;
    final Activity activity;
    final boolean showAfterLoad;
    final IHNAdListener listener;
    final String slot;

    LoadCallback(Interstitial interstitial, Activity activity, boolean showAfterLoad, IHNAdListener listener, String slot) {
        this.interstitial = interstitial;
        this.activity = activity;
        this.showAfterLoad = showAfterLoad;
        this.listener = listener;
        this.slot = slot;
    }

    @Override
    public void onFail(String msg) {

        Ut.logD(interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (null != listener) {
            listener.onAdFailed(new HNAdError(msg));
        }
    }

    @Override
    public void onSuccess() {

        Ut.logD(interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A load already in progress makes this call return early. Repeated success callbacks
        // therefore neither create a second loader nor replace adLoader.
        if (interstitial.isLoading()) {
            Ut.logD(interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        interstitial.adLoader = new MMAdFullScreenInterstitial(interstitial.activity, interstitial.slotId);
        // onCreate runs right after construction and before load, which is only called at the end
        // of this method.
        interstitial.adLoader.onCreate();

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        MMAdConfig.Orientation orientation;
        // Landscape swaps the portrait sizes: image 1920x1080 with view 450x300, against image
        // 1080x1920 with view 300x450. The chosen orientation is applied to both the interstitial
        // and the video content.
        if (Ut.isScreenOriatationLandscape(interstitial.activity)) {
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 450;
            adConfig.viewHeight = 300;
            orientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
        } else {
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 300;
            adConfig.viewHeight = 450;
            orientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        }
        adConfig.interstitialOrientation = orientation;
        adConfig.videoOrientation = orientation;
        adConfig.setInsertActivity(interstitial.activity);
        // These tracking calls run before load starts, so they are recorded whatever the load's
        // outcome.
        Ut.vShow(interstitial.activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), AdSlot.Kind.O000O0O00OO0OO0O0OO.name(), interstitial.slotId);
        Ut.wLoad(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), interstitial.slotId, interstitial.adParams);
        StateManager.getInstance().load(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), HNAdType.INTERSTITIAL.getAdType(), interstitial.slotId, interstitial.adParams);

        Ut.logD(interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + interstitial.loading + StringDecoder.decode(new byte[]{}, new byte[]{}) + showAfterLoad);
        // Set just before load, so the isLoading check above turns away overlapping requests until
        // MiLoadListener clears the flag. It clears it in both its loaded and its error callback.
        interstitial.loading = true;
        interstitial.adLoader.load(adConfig, new MiLoadListener(this));

    }
}
