package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * One platform ad. Optional methods (a feed-data method taking IHNAdFeedAdDataListener)
 * are looked up by reflection and so are not declared here.
 */
public interface IHNAd {
    void entryAdScenario(String name);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    boolean isReady();

    void setVisibility(boolean show);

    void load(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener);

    void show(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener);
}
