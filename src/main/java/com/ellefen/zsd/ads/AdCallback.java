/*
 * Declares seven calls that share one signature: each takes the Activity to show in, the slot
 * config to serve and the callback to answer. The interface holds no state and sets no order of
 * calls.
 */
package com.ellefen.zsd.ads;

import android.app.Activity;

// The ad calls of AdManager2, one per ad kind; their bodies are native.
public interface AdCallback {
    void O000O0O00OO0O0OOO0O(Activity activity, AdSlotConfig config, AdShowCallback callback);

    void O000O0O00OO0O0OOOO0(Activity activity, AdSlotConfig config, AdShowCallback callback);

    void O000O0O00OO0OO0O0OO(Activity activity, AdSlotConfig config, AdShowCallback callback);

    void O000O0O00OO0OO0OO0O(Activity activity, AdSlotConfig config, AdShowCallback callback);

    void O000O0O00OO0OO0OOO0(Activity activity, AdSlotConfig config, AdShowCallback callback);

    void O000O0O00OO0OOO0O0O(Activity activity, AdSlotConfig config, AdShowCallback callback);

    void O000O0O00OO0OOO0OO0(Activity activity, AdSlotConfig config, AdShowCallback callback);
}
