/*
 * Runs one ad placement of one ad type for an activity. The public show and load calls check the
 * request, fetch an AdResult through com.hn.cc.report.AdManager.request, and save its config in
 * adInfos and AdSlotCache. handleConfig then takes the slot's platform, creates or reuses an IHNAd
 * through AdFactory, and calls show, load or loadAndShow with a shared EventHook. The static
 * loadedAds and loadedKeys tables are shared by every instance; refreshAd and findCachedAd use
 * them to swap in a ready ad whose key starts with currentKey. Lifecycle methods forward to
 * currentAd, and splash shows also start a polling timeout.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.hn.cc.report.AdConfig;
import com.hn.union.ad.sdk.pri.core.AdEntryBuilder;
import com.hn.cc.report.AdFactory;
import com.hn.cc.report.AdPositions;
import com.hn.cc.report.AdResult;
import com.hn.cc.report.AdSlotCache;
import com.hn.cc.report.ConfigStore;
import com.hn.cc.report.EncodedItem;
import com.hn.cc.report.PermissionRequester;
import com.hn.cc.report.ResultCallback;
import com.hn.cc.report.SlotInfo;
import com.hn.cc.report.StringDecoder3;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdEntry;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAd;
import com.hn.union.ad.sdk.platform.IHNAdFeedAdDataListener;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNAdSync;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AdManager {
    /**
     * Platform ad object that every forwarded call goes to; handleConfig and loadSlot replace it
     * when the platform class differs, and refreshAd replaces it when a ready cached ad exists.
     */
    public IHNAd currentAd;
    /**
     * Last AdResult per request key; showWithScene reuses it for cached video ads, and tryNextSlot
     * reads its config again for the next waterfall slot.
     */
    public Map<String, AdResult> adInfos = new HashMap<String, AdResult>();
    /**
     * Overwritten from the config's reward-video setting on every handleConfig call; while true,
     * isReady answers true without asking currentAd.
     */
    public boolean adReady;
    /**
     * Static, so it is shared by all managers; findCachedAd matches keys by prefix, and loadSlot
     * looks them up by the exact key plus separator plus position id.
     */
    public static Map<String, IHNAd> loadedAds = new HashMap<String, IHNAd>();
    public static Set<String> loadedKeys = new HashSet<String>();
    public static Map<String, IHNAd> cachedAds = new HashMap<String, IHNAd>();
    /**
     * loadSlot removes a slot's key here once its ad is already ready.
     */
    public static Set<String> cachedKeys = new HashSet<String>();
    private HNAdType adType;
    private Activity activity;
    private ViewGroup container;
    private IHNAdListener adListener;
    private IHNAdFeedAdDataListener feedAdListener;

    /**
     * Zero means no load has started yet; it is set when a request is sent and again when its
     * result arrives, so the throttle window counts from the later of the two.
     */
    private long lastLoadTime;
    private static final long LOAD_INTERVAL_MS = 3000L; // minimum gap between two load requests
    /**
     * Action codes that flow unchanged through handleConfig, loadSlot and EventHook to choose
     * between show, load and load-and-show.
     */
    private static final int ACTION_SHOW = 1;
    private static final int ACTION_LOAD = 2;
    private static final int ACTION_LOAD_AND_SHOW = 3;
    /**
     * Created on the first handleConfig that reaches the platform and reused afterwards, so it
     * keeps the key, config, action and params of that first call; loadAd updates only its
     * auto-load flag.
     */
    private EventHook eventHook;
    private String entryId;
    /**
     * Static, so one name set by any manager applies to all of them; handleConfig and loadSlot
     * pass it to the platform inside the JSON params.
     */
    private static String entryClassName = null;

    /**
     * Bound to the main looper so timeoutTask runs on the UI thread; it is set to null after the
     * timeout fires, which stops a second splash timeout from starting.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Grows by 500 on each poll and is compared with timeoutMs, which is 6000 unless the
     * constructor reads a positive value from ConfigStore.
     */
    private int waitedMs;
    private int timeoutMs = 6 * 1000;
    /**
     * Key of the last show or finished load; refreshAd and setVisible resolve the cached ad and
     * the slot from it.
     */
    private String currentKey;

    // Polls every 500 ms; once the splash timeout has elapsed it closes a splash that is still pending.
    private Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            // With the 6000 ms default, waitedMs reaches 6000 after twelve reposts, so the
            // thirteenth run, about six seconds after the first post, takes this branch.
            if (waitedMs >= timeoutMs) {
                Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                if (adType == HNAdType.SPLASH) {
                    // For splash managers the listener must be an HNSplashAd.ECSplashListener; a
                    // listener of another type makes this cast throw.
                    HNSplashAd.ECSplashListener splashListener = (HNSplashAd.ECSplashListener) adListener;
                    if (splashListener != null) {
                        // A splash that is on screen is left alone, a splash that is neither
                        // showing nor closed gets onAdDismissed so the caller can move on, and a
                        // closed one is only logged.
                        if (splashListener.isShowing) {
                            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                        } else if (!splashListener.isClosed) {
                            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                            splashListener.onAdDismissed();
                        } else {
                            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Clearing handler and timeoutTask ends the polling, and the null checks in
                // showWithPermission then skip any later timeout for this manager.
                handler.removeCallbacks(this);
                waitedMs = 0;
                handler = null;
                timeoutTask = null;
                return;
            }
            // The next poll is scheduled before the counter grows, so the check at the top sees
            // the time up to the previous post.
            handler.postDelayed(this, 500);
            waitedMs += 500;

        }
    };

    public void onRestart() {
        if (currentAd != null) currentAd.onRestart(activity);
    }

    public void resumeAd() {
        if (currentAd != null) currentAd.onResume(activity);
    }

    public void startAd() {
        if (currentAd != null) currentAd.onStart(activity);
    }

    /**
     * Copies the shared key set into a list before scanning it, then returns the first non-null
     * loadedAds entry whose key starts with the given key. A null key returns null. HashSet order
     * is not defined, so if several keys match, which ad comes back is not fixed.
     */
    private IHNAd findCachedAd(String key) {
        List<String> keys = new ArrayList<String>();
        keys.addAll(loadedKeys);
        IHNAd result = null;
        int size = keys.size();
        for (int i = 0; i < size; i++) {
            if (keys.get(i) != null && key != null) {
                if (keys.get(i).startsWith(key)) {
                    if (loadedAds.get(keys.get(i)) != null) {
                        result = loadedAds.get(keys.get(i));
                        break;
                    }
                }
            }
        }
        return result;
    }

    private String mapPosition(String position) {
        // Turns the caller's position name into the configured position through a ConfigStore
        // string lookup.
        return ConfigStore.getInstance().getString(position);
    }

    /**
     * Guards every direct request, in this order: no network reports 114, an empty key reports
     * 105, and a missing ad type reports 105. Each failure is reported through the listener and
     * returns false, so the caller stops before any request or createEntry call.
     */
    private boolean checkRequest(String key) {
        if (!Ut.isNetConnect(activity)) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(114,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
            }
            return false;
        }

        if (Ut.isStringEmpty(key)) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(105,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
            }
            return false;
        }

        if (adType == null) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(105,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
            }
            return false;
        }
        return true;
    }

    public boolean isReady() {
        // The reward-video setting makes the placement count as ready even without a loaded
        // platform ad.
        if (adReady) return true;

        // May first replace a currentAd that is not ready with a ready cached ad for currentKey.
        refreshAd();

        if (currentAd != null && currentAd.isReady()) {
            return true;
        }
        return false;
    }

    public void loadAd(final String key) {
        loadAd(key, false);
    }

    public void pauseAd() {
        if (currentAd != null) currentAd.onPause(activity);
    }

    public void show(final String key) {
        // Goes through the permission request and position lookup; showInContainer skips both and
        // uses the key as given.
        showWithPermission(key, null);
    }

    public void showInContainer(final String key) {
        showWithScene(key, null);
    }


    /**
     * Returns true only when a class named by the decoded string can be loaded; callers use this
     * to pick an orientation default position instead of the ConfigStore mapping.
     */
    private boolean hasAdClass() {
        try {
            Class.forName(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public String getEntryClassName() {
        return entryClassName;
    }

    public void loadWithPermission(final String key) {
        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionReqFail() {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(103,
                            Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
                }
            }

            @Override
            public void onPermissionReqSuccess() {
                String realPosition;
                if (hasAdClass()) {
                    realPosition = getDefaultPosition(adType);
                } else {
                    realPosition = mapPosition(key);
                }
                loadAd(realPosition);
            }
        });
    }

    public void destroyAd() {
        if (currentAd != null) currentAd.onDestroy(activity);
    }

    public void setEntryClassName(String className) {
        if (!Ut.isStringEmpty(className)) {
            AdManager.entryClassName = className;
        }
    }

    /**
     * adType must be non-null here, which checkRequest ensures before any caller reaches this
     * method; the key becomes the entry id of the request.
     */
    private AdEntryBuilder createEntry(String key) {
        final AdEntryBuilder entryBuilder = new AdEntryBuilder();
        entryBuilder.setAdType(adType.getAdType());
        entryBuilder.setEntryId(key);
        entryBuilder.setSdkInfos(HNAdEntryMgr.getSdkInfos());
        return entryBuilder;
    }

    public Class<?> getAdClass() {
        // Stays null when no entry class name has been set or when Ut.getCls does not find the
        // class.
        Class<?> adClass = null;
        String className = getEntryClassName();
        if (!Ut.isStringEmpty(className)) {
            adClass = Ut.getCls(activity.getClassLoader(), className);
        }
        return adClass;
    }

    public void showWithParams(final String key, final Map<String, String> params) {
        // Uses ACTION_LOAD_AND_SHOW, so the platform ad must implement IHNAdSync or handleConfig
        // reports 109.
        if (!checkRequest(key)) return;

        com.hn.cc.report.AdManager.request(activity, createEntry(key), new ResultCallback<AdResult>() {
            @Override
            public void onResult(AdResult adInfo) {
                onInfoResult(adInfo, key, ACTION_LOAD_AND_SHOW, params);
            }
        });
    }

    public void showWithScene(final String key, final String scene) {
        if (!checkRequest(key)) return;

        currentKey = key;
        // For reward and full-screen video, a loaded ad whose key starts with this key is shown
        // without a new request. If none is found, currentAd is left null, so handleConfig creates
        // a new instance after the request.
        if (adType == HNAdType.REWARDVIDEO || adType == HNAdType.FULLVIDEO) {
            currentAd = findCachedAd(key);
            if (currentAd != null) {
                Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                // Reuses the stored AdResult; if adInfos holds nothing for this key,
                // onInfoResultWithScene gets null and reports 108.
                onInfoResultWithScene(adInfos.get(key), key, ACTION_SHOW, null, scene);
                return;
            }
        }
        com.hn.cc.report.AdManager.request(activity, createEntry(key), new ResultCallback<AdResult>() {
            @Override
            public void onResult(AdResult adInfo) {
                onInfoResultWithScene(adInfo, key, ACTION_SHOW, null, scene);
            }
        });
    }

    /**
     * Same as the scene-taking overload with no scene, which tryNextSlot uses when it moves to the
     * next slot.
     */
    public void handleConfig(AdConfig config, String message, String key, int action,
            Map<String, String> params) {
        handleConfig(config, message, key, action, params, null);
    }

    public void handleConfig(AdConfig config, String message, String key, int action,
            Map<String, String> params, String scene) {
        try {
            // A missing config is reported as 109 with the server message appended, or dropped
            // silently when there is no listener.
            if (config == null) {
                if (adListener == null) {
                    return;
                }
                adListener.onAdFailed(new HNAdError(109,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + message));
                return;
            }
            adReady = config.getSettings().getRewardVideoNoSee();
            // A reward video flagged as ready reports its callbacks without loading an ad.
            if (HNAdType.REWARDVIDEO.getAdType().equals(adType.getAdType()) && adReady) {
                Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                IHNAdListener listener = adListener;
                if (listener == null) {
                    Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if (action == ACTION_SHOW) {
                    listener.onAdDismissed();
                } else {
                    if (action == ACTION_LOAD) {
                        listener.onAdReady();
                        return;
                    }
                    if (action != ACTION_LOAD_AND_SHOW) {
                        return;
                    }
                    listener.onAdDismissed();
                }
                adListener.onAdReward();
                return;
            }

            // The slot comes from AdSlotCache under the request key, filled by
            // onInfoResultWithScene; a missing slot or platform reports 109, and a platform with
            // no registered entry reports 102 prefixed with the platform name.
            SlotInfo slot = AdSlotCache.getSlot(key);
            if (slot == null || Ut.isStringEmpty(slot.getPlatform())) {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(109,
                            Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + message));
                }
                return;
            }
            if (!HNAdEntryMgr.hasEntry(slot.getPlatform())) {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(102,
                            slot.getPlatform() + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
                }
                return;
            }
            String platform = slot.getPlatform();
            String positionId = slot.getPositionId();
            entryId = positionId;
            JSONObject object = new JSONObject();
            // The existing ad object is kept only when its class matches AdFactory's class for
            // this platform and type, so moving to a slot on another platform builds a new
            // instance.
            if (currentAd == null
                    || !currentAd.getClass().getName().equals(AdFactory.getClassName(platform, adType))) {
                currentAd = AdFactory.createAd(activity, platform, adType);
            }
            try {
                // If the slot params are not valid JSON, object stays the empty JSONObject from
                // above and the call goes ahead without slot params.
                object = new JSONObject(slot.getParams());
                Ut.logD(new StringBuilder()
                        .append(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                        .append(platform)
                        .append(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                        .append(adType.getAdType())
                        .append(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                        .append(key)
                        .append(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                        .append(positionId).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String className = getEntryClassName();
            if (!Ut.isStringEmpty(className)) {
                object.put(Ut.ENTRY_CLS_NAME_KEY, className);
            }
            // The scene reaches the platform only as an entry in the params JSON.
            if (!TextUtils.isEmpty(scene)) {
                object.put(Ut.SCENE_ID_KEY, scene);
            }
            IHNAdFeedAdDataListener feedListener = feedAdListener;
            // setFeedListener also runs refreshAd, so for feed ads currentAd may be swapped for a
            // ready cached ad before the dispatch below.
            if (feedListener != null && adType == HNAdType.FEED) {
                setFeedListener(feedListener);
            }
            if (eventHook == null) {
                eventHook = new EventHook(activity, adType, key, config, adListener, this, action, params,
                        positionId);
            }
            // ACTION_SHOW hands the ad the container and the shared eventHook, which receives the
            // platform callbacks for this manager.
            if (action == ACTION_SHOW) {
                byte[] encoded = {14, 28, 35, 71, 42, -105, -28, -118, 14, 29, 59, 90, 42, -87, -28, -123};
                Ut.logI(new StringBuilder()
                        .append(Ut.deCode(StringDecoder3.decode(encoded, new byte[]{})))
                        .append(platform)
                        .append(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})))
                        .append(adType.getAdType())
                        .append(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})))
                        .append(positionId)
                        .toString());
                currentAd.show(activity, container, positionId, object, eventHook);
                return;
            }
            if (action == ACTION_LOAD) {
                Ut.logI(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + platform
                        + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                        + adType.getAdType()
                        + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + positionId);
                currentAd.load(activity, container, positionId, object, eventHook);
                return;
            }
            if (action == ACTION_LOAD_AND_SHOW) {
                Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                // Only IHNAdSync platforms can load and show in one call; any other platform
                // reports 109 through adListener.
                if (currentAd instanceof IHNAdSync) {
                    Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{})
                            + platform
                            + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                            + adType.getAdType()
                            + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + positionId);
                    ((IHNAdSync) currentAd).loadAndShow(activity, container, positionId, object, eventHook, params);
                    return;
                }
                adListener.onAdFailed(new HNAdError(109,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
                return;
            }
            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(109,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + e.getMessage()));
            }
        }
    }

    /**
     * Loads one given slot with the caller's listener instead of eventHook. Every failure path
     * here only logs, so no listener callback reports the failure.
     */
    public void loadSlot(SlotInfo slot, String key, int action, Map<String, String> params,
            IHNAdListener listener) {
        try {
            if (slot != null && !Ut.isStringEmpty(slot.getPlatform())) {
                if (!HNAdEntryMgr.hasEntry(slot.getPlatform())) {
                    Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                String platform = slot.getPlatform();
                String positionId = slot.getPositionId();
                entryId = positionId;
                JSONObject object = new JSONObject();
                // Cache key for this slot: the request key, a separator and the position id, which
                // is the form findCachedAd matches by prefix.
                String cacheKey = key + StringDecoder3.decode(new byte[]{}, new byte[]{}) + positionId;
                if (adType == HNAdType.REWARDVIDEO || adType == HNAdType.FULLVIDEO) {
                    // For video types currentAd becomes the loaded ad for this exact slot, or
                    // null, in which case a new instance is created below.
                    currentAd = loadedAds.get(cacheKey);
                }
                if (currentAd == null
                        || !currentAd.getClass().getName().equals(AdFactory.getClassName(platform, adType))) {
                    currentAd = AdFactory.createAd(activity, platform, adType);
                }
                try {
                    object = new JSONObject(slot.getParams());
                    Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + platform
                            + StringDecoder3.decode(new byte[]{}, new byte[]{}) + adType.getAdType()
                            + StringDecoder3.decode(new byte[]{}, new byte[]{}) + key
                            + StringDecoder3.decode(new byte[]{}, new byte[]{}) + positionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String className = getEntryClassName();
                if (!Ut.isStringEmpty(className)) {
                    object.put(Ut.ENTRY_CLS_NAME_KEY, className);
                }
                IHNAdFeedAdDataListener feedListener = feedAdListener;
                if (feedListener != null && adType == HNAdType.FEED) {
                    setFeedListener(feedListener);
                }
                // An ad that is already ready is not loaded again; its key is only removed from
                // cachedKeys.
                if (currentAd.isReady()) {
                    Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    cachedKeys.remove(cacheKey);
                    return;
                }
                // ACTION_SHOW and ACTION_LOAD both call load here, never show;
                // ACTION_LOAD_AND_SHOW does nothing for platforms without IHNAdSync.
                if (action != ACTION_SHOW && action != ACTION_LOAD) {
                    if (action == ACTION_LOAD_AND_SHOW) {
                        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                        if (currentAd instanceof IHNAdSync) {
                            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}) + platform
                                    + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))
                                    + adType.getAdType()
                                    + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + positionId);
                            ((IHNAdSync) currentAd)
                                    .loadAndShow(activity, container, positionId, object, listener, params);
                        }
                    } else {
                        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    currentAd.load(activity, container, positionId, object, listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Waterfall step: EventHook has moved AdSlotCache past the slot that failed, so item is now the
    // slot in turn for key; run the same action on it as the first slot got.
    public void tryNextSlot(EncodedItem item, String message, String key, int action, Map<String, String> params) {
        // The item is only logged; handleConfig reads the current slot from AdSlotCache by key,
        // and a key with no stored AdResult ends in a 109 failure.
        Ut.logD(message + " -> " + (item == null ? null : item.getPlatform()));
        AdResult adInfo = adInfos.get(key);
        handleConfig(adInfo == null ? null : adInfo.getConfig(), message, key, action, params);
    }

    private void onInfoResult(AdResult adInfo, String key, int action, Map<String, String> params) {
        onInfoResultWithScene(adInfo, key, action, params, null);
    }

    private void onInfoResultWithScene(AdResult adInfo, String key, int action, Map<String, String> params,
            String scene) {
        // Saving the config in AdSlotCache before handleConfig runs lets AdSlotCache.getSlot
        // resolve the slot for this key; a null result reports 108.
        if (adInfo != null) {
            adInfos.put(key, adInfo);
            AdConfig config = adInfo.getConfig();
            AdSlotCache.saveConfig(key, config);
            handleConfig(config, adInfo.getMessage(), key, action, params, scene);
        } else {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(108,
                        Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    public void entryAdScenario(String scenario) {
        // refreshAd runs first so the scenario goes to a ready cached ad when one exists.
        refreshAd();
        if (currentAd != null) {
            try {
                // The call goes ahead only when the concrete class declares the method itself;
                // otherwise getDeclaredMethod throws, and the exception is caught and printed.
                if (currentAd.getClass()
                        .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), String.class) != null) {
                    currentAd.entryAdScenario(scenario);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HNAdType getAdType() {
        return adType;
    }

    private String getDefaultPosition(HNAdType type) {
        // Each listed type maps to its landscape or portrait default position by the current
        // orientation; any other type gets the decoded default string.
        switch (type) {
            case FEED:
                return Ut.isScreenOriatationLandscape(activity) ? AdPositions.FEED_LANDSCAPE
                        : AdPositions.FEED_PORTRAIT;
            case BANNER:
                return Ut.isScreenOriatationLandscape(activity) ? AdPositions.BANNER_LANDSCAPE
                        : AdPositions.BANNER_PORTRAIT;
            case SPLASH:
                return Ut.isScreenOriatationLandscape(activity) ? AdPositions.SPLASH_LANDSCAPE
                        : AdPositions.SPLASH_PORTRAIT;
            case FULLVIDEO:
                return Ut.isScreenOriatationLandscape(activity) ? AdPositions.FULLVIDEO_LANDSCAPE
                        : AdPositions.FULLVIDEO_PORTRAIT;
            case INTERSTITIAL:
                return Ut.isScreenOriatationLandscape(activity) ? AdPositions.INTERSTITIAL_LANDSCAPE
                        : AdPositions.INTERSTITIAL_PORTRAIT;
            case REWARDVIDEO:
                return Ut.isScreenOriatationLandscape(activity) ? AdPositions.REWARDVIDEO_LANDSCAPE
                        : AdPositions.REWARDVIDEO_PORTRAIT;
            default:
                return StringDecoder3.decode(new byte[]{}, new byte[]{});
        }
    }

    public void loadAd(final String key, boolean autoLoad) {
        Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + autoLoad);
        // The auto-load flag reaches an existing eventHook even when the load below is throttled.
        if (eventHook != null) {
            eventHook.setIsAutoLoad(autoLoad);
        }
        // With lastLoadTime at 10000, a call at 12500 differs by 2500, which is within 3000, so it
        // fails with 110; a call at 13001 passes. Math.abs also throttles if the clock has moved
        // backwards. This check runs before checkRequest, so a throttled call reports 110 even
        // when offline.
        if (lastLoadTime > 0L && Math.abs(System.currentTimeMillis() - lastLoadTime) <= LOAD_INTERVAL_MS) {
            if (adListener != null) {
                adListener.onAdFailed(new HNAdError(110, StringDecoder3.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        if (!checkRequest(key)) return;

        // Stamping before the request makes a second call during the request fail the throttle.
        lastLoadTime = System.currentTimeMillis();
        com.hn.cc.report.AdManager.request(activity, createEntry(key), new ResultCallback<AdResult>() {
            @Override
            public void onResult(AdResult adInfo) {
                // currentKey is set only when the result arrives, so refreshAd uses the previous
                // key until then.
                currentKey = key;
                onInfoResult(adInfo, key, ACTION_LOAD, null);
                lastLoadTime = System.currentTimeMillis();
            }
        });
    }

    public void loadWithParams(final String key, final Map<String, String> params) {

        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionReqFail() {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(103,
                            Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
                }
            }

            @Override
            public void onPermissionReqSuccess() {

                String realPosition;
                if (hasAdClass()) {
                    realPosition = getDefaultPosition(adType);
                } else {
                    realPosition = mapPosition(key);
                }

                // After permission and position lookup this goes through showWithParams, so the
                // action is ACTION_LOAD_AND_SHOW and the ad is shown once loaded.
                showWithParams(realPosition, params);
            }
        });
    }

    /**
     * This and the other lifecycle forwarders do nothing when no platform ad has been created yet.
     */
    public void onConfigChanged(Configuration config) {
        if (currentAd != null) {
            currentAd.onConfigurationChanged(activity, config);
        }
    }

    public void onNewIntent(Intent intent) {
        if (currentAd != null) {
            currentAd.onNewIntent(activity, intent);
        }
    }

    public void onSaveState(Bundle outState) {
        if (currentAd != null) {
            currentAd.onSaveInstanceState(activity, outState);
        }
    }

    public void setFeedListener(IHNAdFeedAdDataListener listener) {
        // Stored so handleConfig and loadSlot can apply it again to each new feed ad object.
        feedAdListener = listener;
        refreshAd();
        if (currentAd != null) {
            try {
                // Looked up by reflection on the concrete class only; when that class does not
                // declare the method itself, the exception is caught and printed and the listener
                // stays stored but not applied.
                Method method = currentAd.getClass().getDeclaredMethod(
                        StringDecoder3.decode(new byte[]{}, new byte[]{}), IHNAdFeedAdDataListener.class);
                if (method != null) {
                    method.invoke(currentAd, listener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setVisible(boolean isVisible) {
        refreshAd();
        if (currentAd != null) {
            try {
                // For feed and banner, the position id of the slot for currentKey is passed as the
                // scenario before visibility changes; with no saved slot, only the visibility is
                // set.
                if (adType == HNAdType.FEED || adType == HNAdType.BANNER) {
                    SlotInfo slot = AdSlotCache.getSlot(currentKey);
                    if (slot != null) {
                        String positionId = slot.getPositionId();
                        currentAd.entryAdScenario(positionId);
                    }
                }
                currentAd.setVisibility(isVisible);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for permission first; a refusal reports 103 and nothing is requested.
     */
    public void showWithPermission(final String key, final String scene) {
        HNAdEntry.requestPermission(activity, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionReqFail() {
                if (adListener != null) {
                    adListener.onAdFailed(new HNAdError(103,
                            Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{}))));
                }
            }

            @Override
            public void onPermissionReqSuccess() {
                String realPosition;
                if (hasAdClass()) {
                    realPosition = getDefaultPosition(adType);
                } else {
                    realPosition = mapPosition(key);
                }
                // The splash timeout starts right after the request is sent, before its result
                // arrives, so the time spent on the request counts against the timeout.
                showWithScene(realPosition, scene);
                if (adType == HNAdType.SPLASH) {
                    if (handler != null && timeoutTask != null) {
                        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                        handler.post(timeoutTask);
                    } else {
                        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
    }

    public AdManager(Activity activity, ViewGroup container, IHNAdListener listener, HNAdType adType) {
        this.activity = activity;
        this.container = container;
        adListener = listener;
        this.adType = adType;

        if (adType == HNAdType.SPLASH) {
            // Only splash managers read a timeout; a value of zero or less keeps the 6000 ms
            // default.
            int timeout = ConfigStore.getInstance().getIntParam(activity);
            if (timeout > 0) {
                timeoutMs = timeout;
            }

            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}) + timeoutMs);
        }
    }

    private void refreshAd() {
        IHNAd cachedAd = null;
        // A cached ad is looked up only when there is no current ad, or when the current ad is not
        // ready and some ad has been loaded. The swap happens only when the cached ad is ready, so
        // a null currentKey or a cached ad that is not ready leaves currentAd unchanged.
        if (currentAd == null || (!currentAd.isReady() && loadedAds.size() > 0)) {
            cachedAd = findCachedAd(currentKey);
        }

        if (cachedAd != null && cachedAd.isReady()) {
            currentAd = cachedAd;
        }
    }

    public void stopAd() {
        if (currentAd != null) currentAd.onStop(activity);
    }
}
