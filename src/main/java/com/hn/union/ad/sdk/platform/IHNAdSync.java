package com.hn.union.ad.sdk.platform;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

/** A platform ad that loads and shows in one call. */
public interface IHNAdSync extends IHNAd {
    /**
     * The extra map goes only to this call; load and show take no such map.
     */
    void loadAndShow(Activity activity, ViewGroup adContainer, String slotId, JSONObject adParams, IHNAdListener adListener, Map<String, String> extra);
}
