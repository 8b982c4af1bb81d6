package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * One platform ad. entryAdScenario is optional (looked up by reflection before the call);
 * a feed-data method taking IHNAdFeedAdDataListener is only invoked by reflection, so it is not declared.
 */
public interface IHNAd {
    /**
     * The default ignores the scene name, so an ad need not implement this.
     */
    default void entryAdScenario(String name) {
    }

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * This is what a caller can check between load and show.
     */
    boolean isReady();

    void setVisibility(boolean show);

    /**
     * load and show each take their own listener, so events report to whichever listener that call
     * was given.
     */
    void load(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener);

    void show(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener);
}
