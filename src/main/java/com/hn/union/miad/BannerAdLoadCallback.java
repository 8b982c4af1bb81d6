/*
 * Writes the result of one banner load back into the task's banner: the loading and ready flags,
 * the loaded ad and a retry counter. Failures go to the task's listener. For error code -300 with
 * either of two external codes, the banner is requested again with the task's own parameters.
 * Success resets the counter, notifies the listener and shows the banner when the task asked for
 * display.
 */
package com.hn.union.miad;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.ByteCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

class BannerAdLoadCallback implements MMAdBanner.BannerAdListener {

    final BannerLoadTask task;

    BannerAdLoadCallback(BannerLoadTask task) {
        this.task = task;
    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        task.banner.loading = false;
        task.banner.adReady = false;

        // Stamps the failure time into the shared static BaseAd.loadTimes map, keyed by the ad
        // unit id plus a fixed suffix.
        BaseAd.loadTimes.put(task.banner.adUnitId + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        Ut.logD(task.banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}) + mmAdError.toString());
        if (task.listener != null) {
            task.listener.onAdFailed(new HNAdError(mmAdError.errorCode, mmAdError.toString()));
        }

        // Retry up to 5 times for specific external error codes
        if (task.banner.refreshCount < 5
                && -300 == mmAdError.errorCode
                && (ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}).equals(mmAdError.externalErrorCode) || ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}).equals(mmAdError.externalErrorCode))) {
            // The counter rises after each retry and drops to 0 on any successful callback, so a
            // run of failures keeps retrying while it is 0 to 4.
            task.banner.requestBanner(task.activity, task.scenarioName, task.display, task.listener);
            task.banner.refreshCount++;
        }
        // Runs on every error, including after a retry has been requested.
        task.banner.bannerAd = null;
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        task.banner.refreshCount = 0;
        // A null or empty list is treated as a failure and leaves adReady untouched; from a
        // non-empty list only the first ad is kept.
        if (list != null && list.size() > 0) {
            task.banner.adReady = true;
            task.banner.bannerAd = list.get(0);
            Ut.logD(task.banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}) + task.display);
            task.banner.loading = false;
            if (task.listener != null) {
                task.listener.onAdReady();
            }
            if (task.display) {
                task.banner.displayBanner(task.activity, task.scenarioName, task.listener);
            }
        } else {
            task.banner.loading = false;
            Ut.logD(task.banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}));
            if (task.listener != null) {
                task.listener.onAdFailed(new HNAdError(ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{})));
            }
        }
    }
}
