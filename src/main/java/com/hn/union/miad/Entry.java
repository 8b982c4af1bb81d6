package com.hn.union.miad;

import android.app.Activity;
import android.content.Context;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNEntry;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.InitListener;
import com.xiaomi.ad.mediation.sdk.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.sdk.MiMoNewSdk;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// The platform entry of the Xiaomi ad mediation SDK: it initialises the SDK, and the ad classes'
// loader tasks go on through requestCustomData once the SDK is ready.
public class Entry implements IHNEntry {

    // The callback of a loader task: onSuccess once the SDK is ready, onFail when it is not
    public interface LoadCallback {
        void onSuccess();

        void onFail(String msg);
    }

    // The same callback under the name three of the tasks use
    public interface SdkCallback extends LoadCallback {
    }

    public static final String SDK_NAME = "miad";
    public static final String SDK_VERSION = "1.0.0";
    // Keys of the platform's parameters (the entry's JSON from the ad config)
    public static final String APP_ID_KEY = "appId";
    public static final String APP_NAME_KEY = "appName";

    private static final int STATE_NONE = 0;
    private static final int STATE_INITIALIZING = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_FAILED = 3;

    /**
     * Static: the state belongs to the process, not to one Entry instance.
     */
    private static int state = STATE_NONE;
    // Tasks that came while the SDK was initialising
    private static final List<LoadCallback> waiting = new ArrayList<>();

    /**
     * READY runs the task at once and INITIALIZING queues it. NONE and FAILED fail it straight
     * away, so a task sent before attachBaseContext never waits.
     */
    public static void requestCustomData(Activity activity, LoadCallback callback) {
        if (state == STATE_READY) {
            callback.onSuccess();
        } else if (state == STATE_INITIALIZING) {
            waiting.add(callback);
        } else {
            callback.onFail("miad sdk is not initialised");
        }
    }

    private static void finishInit(boolean ready) {
        state = ready ? STATE_READY : STATE_FAILED;
        // The queue is copied and cleared before replay. A task that calls requestCustomData again
        // therefore can't change the list being walked.
        List<LoadCallback> tasks = new ArrayList<>(waiting);
        waiting.clear();
        for (LoadCallback task : tasks) {
            // Replayed with a null activity because the task's own activity isn't kept. The state
            // is now READY or FAILED, so each task gets onSuccess or onFail at once.
            requestCustomData(null, task);
        }
    }

    @Override
    public String getSdkNm() {
        return SDK_NAME;
    }

    @Override
    public String getSdkVer() {
        return SDK_VERSION;
    }

    // The SDK asks for no runtime permission: its network permissions are granted at install
    @Override
    public String[] getSdkPermission() {
        return new String[0];
    }

    @Override
    public void attachBaseContext(Context context, JSONObject params, final InitListener listener) {
        // Without params the app id is empty and init still runs.
        String appId = params == null ? "" : params.optString(APP_ID_KEY);
        // The app's own name is used only when params exist but lack appName; without params the
        // name is empty.
        String appName = params == null ? "" : params.optString(APP_NAME_KEY, Ut.getAppName(context));
        Ut.logD("miad init, appId " + appId);
        // Set before init, so tasks arriving before the SDK answers are queued, not failed.
        state = STATE_INITIALIZING;
        MiMoNewSdk.init(context, appId, appName, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Ut.logD("miad init success");
                // Queued tasks are replayed before the init listener hears the result.
                finishInit(true);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(int errorCode) {
                Ut.logE("miad init failed: " + errorCode);
                // FAILED is final: no retry is started, and every later task fails at once.
                finishInit(false);
                if (listener != null) {
                    listener.onFail(new HNAdError(errorCode, "miad init failed"));
                }
            }
        });
    }

    @Override
    public void onApplicationCreate() {
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setPersonalRecommend(boolean enable) {
        MiMoNewSdk.setPersonalizedAdEnabled(enable);
    }

    // The mediation SDK has no exit ad
    @Override
    public void showExitAd(IHNExitAdListener listener) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
