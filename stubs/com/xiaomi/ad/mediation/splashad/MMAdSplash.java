// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.splashad): the splash ad, which
// shows as soon as it is loaded, in the splash container or over the activity.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }

    private final Activity activity;
    private final String slotId;

    public MMAdSplash(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    /**
     * This stub fetches nothing and shows at once after a local slot check, and it never calls
     * onAdSkip, while the SDK's skip button reports it.
     */
    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        AdView.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = AdView.checkSlot(slotId);
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                Activity host = config.getActivity() != null ? config.getActivity() : activity;
                AdView.show(host, config.getContainer(), new Runnable() {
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
        });
    }
}
