/*
 * A splash ad adapter whose load reports ready at once and whose real request happens in show.
 * show makes the activity full screen, empties the container and stores the slot id. It then
 * passes a SplashLoader to Entry.requestCustomData as its Entry.LoadCallback. That loader and its
 * InteractionListener keep a reference to this object: they write splashAd and read placementId,
 * adParams and logMessage.
 */
package com.hn.union.miad;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.veldevio.ytr.xs.cl.crypt.StringCipher;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.json.JSONObject;

public class Splash extends BaseAd {

    /**
     * Stays null until SplashLoader.onSuccess creates a new instance for the current show.
     */
    MMAdSplash splashAd;
    /**
     * Set from slotId in show before the loader starts. SplashLoader.onSuccess reads it for
     * StateManager.load, while the other calls use the loader's own copy.
     */
    String placementId;

    @Override
    public void load(Activity activity, ViewGroup container, String slotId, JSONObject options, IHNAdListener listener) {
        super.load(activity, container, slotId, options, listener);

        // load makes no request, and onAdReady fires immediately. Since isReady always returns
        // true, the ad is fetched only when show is called.
        if (listener != null) {
            listener.onAdReady();
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void show(Activity activity, ViewGroup container, String slotId, JSONObject options, IHNAdListener listener) {
        super.show(activity, container, slotId, options, listener);

        fullActivity(activity);

        // Old views are removed before the container is handed to the SDK as the splash container.
        if (container != null) {
            container.removeAllViews();
        }

        placementId = slotId;
        Entry.requestCustomData(activity, new SplashLoader(this, activity, slotId, container, listener));
    }

    /**
     * The removal is posted through runOnUiThread because view changes must run on the UI thread.
     * With no activity, it only logs an error and leaves the container untouched.
     */
    final void clearContainer(Activity activity, final ViewGroup container) {
        if(activity == null) {
            Ut.logE(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (container != null) {
                    container.removeAllViews();
                }
            }
        });
    }

    public static void fullActivity(Activity activity){
        if(null == activity)
            return;
        try {
            // On API 28 and above, the window may draw into the display cutout area. On older
            // versions, the title bar is dropped and FLAG_FULLSCREEN is set instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                //for android 9.0
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            } else {
                try {
                    activity.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                } catch (Exception e) { // the content is already set: keep the title, still go full screen
                    e.printStackTrace();
                }
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // On every version, the layout extends under the system bars and the navigation bar is
            // hidden. Any exception is printed and ignored, so show still goes on.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
