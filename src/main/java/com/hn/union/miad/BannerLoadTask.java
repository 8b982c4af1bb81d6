/*
 * Starts a banner load once the SDK reports readiness through Entry.SdkCallback, carrying the
 * request's banner, scenario, activity, display flag and listener. onSuccess skips the request if
 * the banner is already loading. Otherwise it picks the scenario that becomes the slot id, creates
 * and loads a fresh MMAdBanner, and hands itself to a BannerAdLoadCallback, which reads these same
 * fields to report the result or retry. onFail only passes the message to the listener.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.ByteCodec;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;

class BannerLoadTask implements Entry.SdkCallback {

    final Banner banner;
    final String scenarioName;
    final Activity activity;
    final boolean display;
    final IHNAdListener listener;

    BannerLoadTask(Banner banner, String scenarioName, Activity activity, boolean display, IHNAdListener listener) {
        this.banner = banner;
        this.scenarioName = scenarioName;
        this.activity = activity;
        this.display = display;
        this.listener = listener;
    }

    @Override
    public void onFail(String msg) {
        Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(msg));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}));
        // Guards against a second concurrent request; loading is set further down and cleared by
        // BannerAdLoadCallback on both error and success.
        if (banner.isLoading()) {
            Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        banner.enabled = false;
        Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}));
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;

        adConfig.setBannerContainer(banner.prepareContainer());
        adConfig.setBannerActivity(banner.activity);
        Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}) + scenarioName);
        // Move on to the next scenario only when the same one is requested again
        String next = !TextUtils.isEmpty(banner.scenario) && banner.scenario.equals(scenarioName) ? banner.nextScenario() : null;
        banner.scenario = TextUtils.isEmpty(next) ? scenarioName : next;
        // The chosen scenario string doubles as the slot id passed to MMAdBanner.
        banner.slotId = banner.scenario;
        banner.updateLogMessage();
        Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}) + banner.slotId);
        banner.mmBanner = new MMAdBanner(activity, banner.slotId);
        banner.mmBanner.onCreate();
        banner.loading = true;
        Ut.logD(banner.logMessage + ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}));
        // Destroys the previous ad before loading, so only the ad from this request can be stored
        // and shown.
        if (banner.bannerAd != null) {
            banner.bannerAd.destroy();
            banner.bannerAd = null;
        }
        Ut.wLoad(activity, ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}), ByteCodec.ByteCipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.BANNER.getAdType(), banner.slotId, banner.adParams);
        banner.mmBanner.load(adConfig, new BannerAdLoadCallback(this));
    }
}
