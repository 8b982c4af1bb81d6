/*
 * Receives the result of one interstitial load and writes it back into the Interstitial reached
 * through its LoadCallback. The loading flag is cleared on every outcome. A non-null ad is stored,
 * marked ready, registered with StateManager through a weak reference and, when requested, shown
 * at once. A load error marks the ad not ready, records the failure time in BaseAd.loadTimes and
 * notifies the listener. For one error code it also starts another load, capped by retryCount.
 */
package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.codec.StringDecoder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.lang.ref.WeakReference;

class MiLoadListener implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    final LoadCallback loadCallback;

    MiLoadListener(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    /*
     成功返回实体
     * */
    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {

        loadCallback.interstitial.loading = false;
        // retryCount resets on any loaded callback, even one with a null ad, so a later error gets
        // a fresh set of retries.
        loadCallback.interstitial.retryCount = 0;

        if (null != loadCallback.listener && null != ad) {
            // onAdReady is called before ready and fullScreenAd are assigned in the block below.
            loadCallback.listener.onAdReady();
        }
        if (null != ad) {
            loadCallback.interstitial.ready = true;
            Ut.logD(loadCallback.interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadCallback.interstitial.fullScreenAd = ad;
            // Through the WeakReference, StateManager's hold does not by itself keep the ad alive.
            StateManager.getInstance().onReady(HNAdType.INTERSTITIAL.getAdType(), loadCallback.interstitial.slotId, loadCallback.interstitial.adParams, new WeakReference<>(loadCallback.interstitial.fullScreenAd));
            if (loadCallback.showAfterLoad) {
                loadCallback.interstitial.showInter(loadCallback.activity, loadCallback.slot, loadCallback.listener);
            }
        } else {
            loadCallback.interstitial.ready = false;
            Ut.logD(loadCallback.interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != loadCallback.listener) {
                loadCallback.listener.onAdFailed(new HNAdError(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {

        loadCallback.interstitial.loading = false;
        loadCallback.interstitial.ready = false;
        Ut.logD(loadCallback.interstitial.logMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + mmAdError.toString());
        // The failure time is stored under adUnitId plus a suffix.
        BaseAd.loadTimes.put(loadCallback.interstitial.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        if (null != loadCallback.listener) {
            loadCallback.listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
        }
        // Retries only while retryCount is below 5, the error code is -300 and the external code
        // matches one of two values. The count rises after loadInter returns, so it goes 0 to 5
        // across five retries, and a sixth matching error stops. The listener has already received
        // onAdFailed, so it can see a failure followed by a later success.
        if (loadCallback.interstitial.retryCount < 5 && -300 == mmAdError.errorCode && (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mmAdError.externalErrorCode) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mmAdError.externalErrorCode))) {
            loadCallback.interstitial.loadInter(loadCallback.activity,  loadCallback.slot, loadCallback.showAfterLoad, loadCallback.listener);
            loadCallback.interstitial.retryCount++;
        }
    }
}
