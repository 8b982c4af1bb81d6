/*
 * Receives the splash ad SDK's interaction callbacks for one SplashLoader and passes each event on
 * to Ut, StateManager and the caller's IHNAdListener. All state is read through the loader: the
 * Splash supplies the placement id, ad params and log prefix, and the loader supplies the
 * activity, container and listener captured when the load started. On dismiss, skip and error,
 * Splash.clearContainer empties the container on the UI thread before the caller is told, so the
 * splash views are gone by the time the caller resumes.
 */
package com.hn.union.miad;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.veldevio.ytr.xs.cl.crypt.StringCipher;
import com.veldevio.ytr.xs.cl.analytics.EventTracker;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

class InteractionListener implements MMAdSplash.SplashAdInteractionListener {

    /**
     * Shared with the SplashLoader that started the load; its activity, container and listener
     * fields are final, so every callback here sees the same values.
     */
    final SplashLoader loader;

    InteractionListener(SplashLoader splashLoader) {
        loader = splashLoader;
    }

    @Override
    public void onAdDismissed() {
        Ut.logD(loader.splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        Ut.vOnClose(loader.splash.placementId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);
        loader.splash.clearContainer(loader.activity, loader.container);

        // The listener is null when the caller passed none to Splash.show; the event has still
        // reached Ut and StateManager by this point.
        if (loader.listener != null) {
            loader.listener.onAdDismissed();
        }

        StateManager.getInstance().onClose(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);
    }

    @Override
    public void onAdShow() {
        Ut.logD(loader.splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        EventTracker.trackEvent(loader.splash.activity, StringCipher.decrypt(new byte[]{}, new byte[]{}), loader.splash.placementId);

        Ut.vOnShow(loader.splash.placementId);
        Ut.wOnShow(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);

        // This is the only StateManager call here that takes a fourth argument, and it is passed
        // null.
        StateManager.getInstance().onShow(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams, null);

        if (loader.listener != null) {
            loader.listener.onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        Ut.logD(loader.splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        Ut.vOnClose(loader.splash.placementId);
        Ut.wOnClose(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);
        loader.splash.clearContainer(loader.activity, loader.container);

        if (loader.listener != null) {
            loader.listener.onAdDismissed();
        }
    }

    @Override
    public void onAdClicked() {
        Ut.logD(loader.splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        // Clicks are tracked with the Splash's activity rather than the loader's, although both
        // come from the same show call.
        EventTracker.trackEvent(loader.splash.activity, StringCipher.decrypt(new byte[]{}, new byte[]{}), loader.splash.placementId);

        Ut.vOnClick(loader.splash.placementId);
        Ut.wOnClick(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);
        StateManager.getInstance().onClick(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);

        if (loader.listener != null) {
            loader.listener.onAdClick();
        }
    }

    @Override
    public void onError(MMAdError error) {
        // The error is appended to the log line. Only Ut.wOnFail is called, with no StateManager
        // update, before the container is cleared.
        Ut.logD(loader.splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}) + error);

        Ut.wOnFail(HNAdType.SPLASH.getAdType(), loader.splash.placementId, loader.splash.adParams);

        loader.splash.clearContainer(loader.activity, loader.container);
        if (loader.listener != null) {
            // The SDK error code and its text are copied into an HNAdError, so the caller never
            // sees the SDK's own error type.
            loader.listener.onAdFailed(new HNAdError(error.errorCode, error.toString()));
        }
    }
}
