// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.bannermimo): a loaded banner.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdView;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdRenderFail(int renderCode, String errorMsg);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }

    private final Activity activity;
    private final ViewGroup container;
    private View view;

    MMBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * onAdShow fires at once after the local view is added, and onAdRenderFail never does, while
     * the SDK can report a render failure.
     */
    public void show(final AdBannerActionListener listener) {
        view = AdView.show(activity, container, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        });
        listener.onAdShow();
    }

    public void destroy() {
        AdView.remove(view);
        view = null;
    }
}
