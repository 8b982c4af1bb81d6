package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * A platform's entry point. Optional methods (onApplicationTerminate, onApplicationLowMemory,
 * onApplicationConfigurationChanged, onConfigurationChanged, onActivityResult, onNewIntent,
 * onRequestPermissionsResult, setGameInfo) are looked up by reflection and so are not declared here.
 */
public interface IHNEntry {
    String getSdkNm();

    String getSdkVer();

    String[] getSdkPermission();

    void onApplicationCreate();

    void attachBaseContext(Context context, JSONObject params, InitListener listener);

    void onActivityCreate(Activity activity);

    void onPause(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void setPersonalRecommend(boolean enable);

    void showExitAd(IHNExitAdListener listener);
}
