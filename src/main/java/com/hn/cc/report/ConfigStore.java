package com.hn.cc.report;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.Ut;

import java.util.HashMap;
import java.util.Map;

/** The preload answer (request type 1): token, position map, splash settings and the report switches. */
public class ConfigStore {
    /**
     * update swaps the whole object, and volatile makes every reader see a fully built answer.
     */
    private static volatile ConfigStore instance = new ConfigStore();

    @SerializedName("token")
    private String token;
    @SerializedName("positions")
    private Map<String, String> positions = new HashMap<String, String>();
    @SerializedName("splash")
    private SplashConfig splash;
    // false: config requests use the stored answers only
    @SerializedName("enabled")
    private boolean enabled = true;
    // true: ad events are reported to the server
    @SerializedName("force")
    private boolean force;

    /**
     * transient keeps Gson from reading or writing it. Only update sets it true.
     */
    private transient boolean loaded;

    public static ConfigStore getInstance() {
        return instance;
    }

    // Takes a preload answer (JSON text) as the current one
    static void update(String data) {
        // When toBean gives null, the current instance stays in place.
        ConfigStore store = Ut.toBean(data, ConfigStore.class);
        if (store != null) {
            store.loaded = true;
            instance = store;
        }
    }

    public String getToken() {
        return token;
    }

    // The position to request for the game's position; itself when it has no mapping
    public String getString(String key) {
        String position = positions == null ? null : positions.get(key);
        // A missing or empty mapping returns the key itself, and so does a null positions map from
        // the JSON.
        return Ut.isStringEmpty(position) ? key : position;
    }

    // Splash timeout in ms, from the stored preload answer; 0 when none is set
    public int getIntParam(Context context) {
        // With no preload answer yet, the stored one is read, and getConfig installs it through
        // update.
        if (!loaded) {
            ConfigLoader.getConfig(context, 1, null);
        }
        // Reads the current instance, which the getConfig call above may just have replaced.
        SplashConfig config = instance.splash;
        return config == null ? 0 : config.getSplashTimeoutMs();
    }

    boolean isEnabled() {
        return enabled;
    }

    boolean isForce() {
        return force;
    }
}
