/*
 * Receives the outcome of one full-screen interstitial load from the mediation SDK and writes it
 * back into the FullVideo held by its FullVideoLoadCallback. On error it stores a timestamp in
 * BaseAd.loadTimes, clears the loading and isWaitingShow flags, reports the failure through Ut and
 * notifies the listener. On success it keeps the ad in mmAd, registers it with StateManager, and
 * shows it at once when the request asked for showAfterLoad.
 */
package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.veldevio.ytr.xs.cl.ByteCodec;

import java.lang.ref.WeakReference;

class FullVideoInterstitialListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    final FullVideoLoadCallback callback;

    FullVideoInterstitialListener(FullVideoLoadCallback fullVideoLoadCallback) {
        this.callback = fullVideoLoadCallback;
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        // Stores the current time in the shared BaseAd.loadTimes map, under a key built from the
        // ad unit id.
        BaseAd.loadTimes.put(callback.video.adUnitId + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // Both flags are cleared, so the FullVideo no longer reports a load in progress or an ad
        // waiting to be shown.
        callback.video.loading = false;
        callback.video.isWaitingShow = false;
        Ut.logD(callback.video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}) + error.toString());
        Ut.wOnFail(HNAdType.FULLVIDEO.getAdType(), callback.video.slotId, callback.video.adParams);
        if (callback.listener != null) {
            callback.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        callback.video.loading = false;
        // onAdReady is sent only for a non-null ad. A null ad goes to the else branch, which
        // reports a failure instead.
        if (callback.listener != null && ad != null) {
            callback.listener.onAdReady();
        }
        if (ad != null) {
            callback.video.isWaitingShow = true;
            Ut.logD(callback.video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}) + callback.showAfterLoad);
            // StateManager receives only a WeakReference, so this field holds the strong reference
            // to the loaded ad.
            callback.video.mmAd = ad;
            StateManager.getInstance().onReady(HNAdType.FULLVIDEO.getAdType(),
                    callback.video.slotId, callback.video.adParams, new WeakReference<>(callback.video.mmAd));
            // showInter runs inside this load callback, using the activity and placement captured
            // when the load was requested.
            if (callback.showAfterLoad) {
                callback.video.showInter(callback.activity, callback.placement, callback.listener);
            }
        } else {
            callback.video.isWaitingShow = false;
            Ut.logD(callback.video.logMessage + ByteCodec.Decoder.decode(new byte[]{}, new byte[]{}));
            if (callback.listener != null) {
                callback.listener.onAdFailed(new HNAdError(ByteCodec.Decoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }


}
