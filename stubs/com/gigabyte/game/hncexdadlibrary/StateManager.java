// Stand-in for the Gigabyte ad state library (com.gigabyte.game.hncexdadlibrary): keeps each slot's
// last ad state (load, ready, show, click, close) and the view a slot is shown in.
package com.gigabyte.game.hncexdadlibrary;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class StateManager {
    private static final StateManager INSTANCE = new StateManager();

    private final Map<String, String> states = new HashMap<>();
    private final Map<String, ViewGroup> views = new HashMap<>();

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getState(String slotId) {
        return states.get(slotId);
    }

    public synchronized void setIv(String slotId, ViewGroup view) {
        views.put(slotId, view);
    }

    public synchronized void load(Activity activity, String appId, String appKey, String adType, String slotId, JSONObject params) {
        states.put(slotId, "load");
    }

    public synchronized void onReady(String adType, String slotId, JSONObject params, WeakReference<?> ad) {
        states.put(slotId, "ready");
    }

    public synchronized void onShow(String adType, String slotId, JSONObject params, Object extra) {
        states.put(slotId, "show");
    }

    public synchronized void onClick(String adType, String slotId, JSONObject params) {
        states.put(slotId, "click");
    }

    public synchronized void onClose(String adType, String slotId, JSONObject params) {
        states.put(slotId, "close");
    }
}
