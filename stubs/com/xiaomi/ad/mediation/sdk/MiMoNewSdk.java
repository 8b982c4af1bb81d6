// Stand-in for the Xiaomi ad mediation SDK (com.xiaomi.ad.mediation.sdk): its init, which needs an app id
// and answers on the main thread; and whether ads may be personalised.
package com.xiaomi.ad.mediation.sdk;

import android.content.Context;

import com.xiaomi.ad.mediation.AdView;
import com.xiaomi.ad.mediation.MMAdError;

public class MiMoNewSdk {
    /**
     * Stored only; unlike the real SDK, ads ignore it.
     */
    private static boolean personalizedAdEnabled = true;

    public static void setPersonalizedAdEnabled(boolean enabled) {
        personalizedAdEnabled = enabled;
    }

    public static void init(Context context, final String appId, String appName, final IMediationConfigInitListener listener) {
        AdView.post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onFailed(MMAdError.INIT_NO_APP_ID);
                } else {
                    listener.onSuccess();
                }
            }
        });
    }
}
