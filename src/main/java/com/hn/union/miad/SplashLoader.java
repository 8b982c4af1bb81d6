/*
 * Runs the second stage of showing a splash as the callback given to Entry.requestCustomData. On
 * failure, it wraps the message in an HNAdError for the caller. On success, it reports the show
 * and the load to Ut and StateManager. It then builds an MMAdSplash for the placement, sized to
 * the screen in the given activity and container, and loads it with an InteractionListener that
 * handles all later events.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.gigabyte.game.hncexdadlibrary.StateManager;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.crypt.StringCipher;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

class SplashLoader implements Entry.LoadCallback {

    final Splash splash;
    /**
     * These are captured in Splash.show and read by InteractionListener through this object.
     */
    final Activity activity;
    final String placementId;
    final ViewGroup container;
    final IHNAdListener listener;

    SplashLoader(Splash splash, Activity _activity, String _placementId, ViewGroup _container, IHNAdListener _listener) {
        this.splash = splash;
        activity = _activity;
        placementId = _placementId;
        container = _container;
        listener = _listener;
    }

    @Override
    public void onFail(String error) {
        Ut.logD(splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        if (listener != null) {
            listener.onAdFailed(new HNAdError(error));
        }
    }

    @Override
    public void onSuccess() {
        Ut.logD(splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));

        Ut.vShow(activity, StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), AdSlot.Kind.SPLASH.name(), placementId);
        Ut.wShow(activity, StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), placementId, splash.adParams);

        splash.splashAd = new MMAdSplash(activity, placementId);
        // The new instance replaces any splashAd left from an earlier show. onCreate runs before
        // the config is built and load is called.
        splash.splashAd.onCreate();

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // The image size is the full screen in pixels, so a 1080 by 2340 display asks for 1080 by
        // 2340. The timeout is 6000 ms, which is six seconds.
        adConfig.imageHeight = dm.heightPixels;
        adConfig.imageWidth = dm.widthPixels;
        adConfig.splashAdTimeOut = 6000;
        adConfig.setSplashActivity(activity);
        adConfig.setSplashContainer(container);

        Ut.wLoad(activity, StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), placementId, splash.adParams);
        // This call uses splash.placementId, which show set to the same slot id as this loader's
        // placementId.
        StateManager.getInstance().load(activity, StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}), HNAdType.SPLASH.getAdType(), splash.placementId, splash.adParams);

        Ut.logD(splash.logMessage + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // All later show, click, skip, dismiss and error events arrive through the
        // InteractionListener, which reads this loader's fields.
        splash.splashAd.load(adConfig, new InteractionListener(this));
    }
}
