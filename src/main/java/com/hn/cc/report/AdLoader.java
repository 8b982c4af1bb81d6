package com.hn.cc.report;

import android.content.Context;

import org.json.JSONObject;

/** Loads one request of the ad server by its type (1 preload, 2 ad config, 3 event, 4 close, 5/6 splash). */
public interface AdLoader {
    /**
     * reqType follows the numbering in the class comment. The answer arrives through
     * resultCallback, not as a return value.
     */
    void loadAd(Context context, int reqType, JSONObject params, ResultCallback resultCallback, boolean async);
}
