// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.template): a loaded template ad,
// shown in the container its config named.
package com.xiaomi.ad.mediation.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdLoaded();

        void onError(MMAdError error);
    }

    private final Activity activity;
    private final ViewGroup container;
    private View view;

    MMTemplateAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void showAd(final TemplateAdInteractionListener listener) {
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
        // onAdLoaded and onAdShow fire at once in this call, and onAdRenderFailed never does,
        // while the SDK renders the template first and can report a failure.
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public void destroy() {
        AdView.remove(view);
        view = null;
    }
}
