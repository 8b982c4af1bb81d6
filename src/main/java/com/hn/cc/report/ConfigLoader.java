package com.hn.cc.report;

import android.content.Context;

import com.hn.union.ad.sdk.Ut;

import org.json.JSONObject;

/** Keeps the ad server's answers (preload and config) in preferences, as the fallback when it gives none. */
public class ConfigLoader {
    private static final String PREF_FILE = "hn_ad_config";
    private static final int STORE_MODE = 1;

    public static boolean isEnabled() {
        return ConfigStore.getInstance().isEnabled();
    }

    public static boolean isForce() {
        return ConfigStore.getInstance().isForce();
    }

    // The stored answer of a request, or null
    public static String getConfig(Context context, int reqType, JSONObject params) {
        // The preference key is the request type followed by keyOf's key, the same shape
        // saveConfig writes.
        String data = Ut.getStringParam(context, PREF_FILE, reqType + keyOf(reqType, params), null, STORE_MODE);
        // A stored preload answer also becomes the current ConfigStore, just as a fresh one does
        // in saveConfig.
        if (reqType == 1 && !Ut.isStringEmpty(data)) {
            ConfigStore.update(data);
        }
        return data;
    }

    // Stores a server answer of type 1 (preload) or 2 (config) under the key RequestRunnable built for it
    public static boolean saveConfig(Context context, int reqType, String data, String key) {
        // Only preload and config answers are kept. Other types and empty data return false and
        // store nothing.
        if ((reqType != 1 && reqType != 2) || Ut.isStringEmpty(data)) {
            return false;
        }
        Ut.setStringParam(context, PREF_FILE, reqType + key, data, STORE_MODE);
        if (reqType == 1) {
            ConfigStore.update(data);
        }
        return true;
    }

    // The key RequestRunnable builds for the same request
    private static String keyOf(int reqType, JSONObject params) {
        // Preload uses one fixed key. Config keys combine the type with two values taken from
        // params.
        if (reqType == 1) {
            return StringDecoder3.decode(new byte[]{}, new byte[]{});
        }
        String typeKey = StringDecoder3.decode(new byte[]{}, new byte[]{});
        String idKey = StringDecoder3.decode(new byte[]{}, new byte[]{});
        // Without both params fields the key is empty, so all such requests of a type share one
        // stored answer.
        if (params != null && params.has(typeKey) && params.has(idKey)) {
            String separator = Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            // getConfig prefixes reqType again, so for type 2 the preference key begins with 22.
            return reqType + separator + params.optString(typeKey) + separator + params.optString(idKey);
        }
        return "";
    }
}
