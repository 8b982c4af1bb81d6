package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * A platform's entry point. The default methods are optional: HNAdEntryMgr looks each one up
 * on the entry's own class by reflection before calling it, so an entry may leave them out.
 */
public interface IHNEntry {
    /**
     * These ten abstract methods must be implemented; only the default methods below are optional.
     */
    String getSdkNm();

    String getSdkVer();

    String[] getSdkPermission();

    void onApplicationCreate();

    /**
     * The listener reports whether the platform finished starting, through onSuccess or onFail.
     */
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

    /**
     * The defaults do nothing, so an entry that leaves a method out ignores that event.
     */
    default void onApplicationTerminate(Context context) {
    }

    default void onApplicationLowMemory(Context context) {
    }

    default void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
    }

    default void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    default void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    default void onNewIntent(Activity activity, Intent intent) {
    }

    default void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    default void setGameInfo(JSONObject info) {
    }
}
