/*
 * Routes every ad call into one loadAd(int) entry, tagged by request type: 1 preload, 2 ad
 * request, 3 click, 4 close, and 5 and 6 splash show and close. The static request and report
 * helpers and the public AdApi methods go through the singleton. Splash and ad requests first
 * fetch device info through DeviceInfo when none is cached, storing it in the static
 * deviceConfigCache. loadAd then answers from local config, from the per-ad resultCache, or by
 * handing a RequestRunnable to ReportExecutor, and parseBean turns the response string into the
 * callback's generic type.
 */
package com.hn.cc.report;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.pri.core.AdEntryBuilder;
import com.nic.go.ifc.DeviceInfo;
import com.nic.go.ifc.IDeviceListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation class of AdApi to wrap logical process
 *
 */
public class AdManager implements AdApi {
    /**
     * Implementation class of AdApi as a singleton
     */
    private static AdApi instance;

    private AdManager() {
    }

    /**
     * Set only by the device-info listener in initAndLoad; while it is null, splash and ad
     * requests take the initAndLoad path.
     */
    static DeviceConfig deviceConfigCache;

    public static AdApi getInstance() {
        // Guards lazy creation so concurrent first calls share one instance; lock is a static
        // field set when the class loads, so it exists before any call here.
        synchronized(lock) {
            if (instance == null) {
                instance = new AdManager();
            }
        }

        return instance;
    }

    // The ad server's two calls made by the ad core: the config of a position, and an ad event
    public static void request(Activity activity, AdEntryBuilder entryBuilder, ResultCallback<AdResult> callback) {
        // Uses getInstance, unlike the instance methods below that read the field directly, so
        // these helpers work even before anything else has created the singleton.
        getInstance().loadAd(activity, entryBuilder, callback);
    }

    public static void report(Activity activity, ReportBuilder reportBuilder, ResultCallback<EventResult> callback) {
        // A report is sent as a click, request type 3.
        getInstance().notifyClick(activity, reportBuilder, callback);
    }

    private static final boolean debugEnabled = true;
    private static final String adTypeKey = StringDecoder3.decode(new byte[]{}, new byte[]{});
    private static final String adIdKey = StringDecoder3.decode(new byte[]{}, new byte[]{});
    private static final String paramGroupKey = StringDecoder3.decode(new byte[]{}, new byte[]{});
    private static final String syncModeKey = StringDecoder3.decode(new byte[]{}, new byte[]{});

    /**
     * Mutex to simplify synchronization
     */
    private static Byte[] lock = new Byte[0];

    /**
     * Set before the device-info call is made, so later requests, even ones arriving before its
     * listener fires, load without waiting; nothing here resets it.
     */
    private static boolean deviceInfoRequested = false;

    /**
     * Maps a key built from request type, ad type and ad id to a raw response string, read in
     * loadAd for type 2.
     */
    Hashtable<String, String> resultCache = new Hashtable<String, String>();

    /**
     * Requests with type 5, fetching device info first if none is cached
     */
    @Override
    public void showSplash(final Context context, final ResultCallback resultCallback) {
        // Reads the field rather than calling getInstance, so nothing happens until the singleton
        // exists.
        AdLoader adloader = instance;
        if (adloader != null) {
            try {
                if (deviceConfigCache != null) {
                    adloader.loadAd(context, 5, null, resultCallback, true);
                } else {
                    initAndLoad(context, 5, null, resultCallback, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Requests with type 6, fetching device info first if none is cached
     */
    @Override
    public void closeSplash(final Context context, final ResultCallback resultCallback) {
        AdLoader adloader = instance;
        if (adloader != null) {
            try {
                if (deviceConfigCache != null) {
                    // Same flow as showSplash, with request type 6.
                    adloader.loadAd(context, 6, null, resultCallback, true);
                } else {
                    initAndLoad(context, 6, null, resultCallback, true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fetches device info once, when the device SDK is present, before loading
     */
    private void initAndLoad(final Context context, final int adRequestType, final Object object, final ResultCallback resultCallback, final boolean asyncRequired) {

        try {
            // A null context is only logged; null is not an Activity, so the request then loads
            // below without device info.
            if (context == null) {
                Ut.logE(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            }

            // Without the device SDK class, load at once; object, when given, is round-tripped
            // through Ut.toJson into a JSONObject.
            if (!isClassAvailable(StringDecoder3.decode(new byte[]{}, new byte[]{}))) {
                instance.loadAd(context, adRequestType,
                        object == null ? null : new JSONObject(Ut.toJson(object)), resultCallback, asyncRequired);
                return;
            }

            // Device info is requested at most once and needs an Activity; otherwise load straight
            // away. If the JSON conversion throws here, control falls through to the device-info
            // request.
            if (deviceInfoRequested || !(context instanceof Activity)) {
                try {
                    instance.loadAd(context, adRequestType, object == null ? null
                            : new JSONObject(Ut.toJson(object)), resultCallback, asyncRequired);
                    return;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            deviceInfoRequested = true;

            // The listener loads even when deviceObject is null, so the request still proceeds
            // after the device SDK answers, with or without a cached config.
            DeviceInfo.initDeviceInfo((Activity) context, new IDeviceListener() {

                @Override
                public void onResult(JSONObject deviceObject) {
                    if (deviceObject != null) {
                        deviceConfigCache = Ut.toBean(deviceObject.toString(), DeviceConfig.class);
                    }
                    try {
                        instance.loadAd(context,
                                adRequestType, object == null ? null : new JSONObject(Ut.toJson(object)),
                                resultCallback, asyncRequired);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isClassAvailable(final String className) {
        try {
            // Class.forName also initializes the class; any Exception, such as
            // ClassNotFoundException, counts as absent.
            Class.forName(className);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Parses the result into the type argument of the callback's first interface
     */
    @Override
    public <T> T parseBean(final String resultStr, final ResultCallback resultCallback) {
        try {
            if (TextUtils.isEmpty(resultStr)) {
                return null;
            }
            // Takes the first generic interface of the callback's class, so a callback class
            // declared as implementing ResultCallback<AdResult> gets an AdResult; a callback with
            // no type argument there makes the cast fail, and the catch returns null.
            Type type = resultCallback.getClass().getGenericInterfaces()[0];
            @SuppressWarnings("unchecked")
            T bean = (T)Ut.toBean(resultStr, ((Class) ((ParameterizedType) type).getActualTypeArguments()[0]));
            return bean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Here, logic to determine configuration data, caching logic
     */
    @Override
    public void loadAd(final Context context, final int adRequestType,
            final JSONObject loadAdParams, final ResultCallback resultCallback, final boolean asyncRequired) {
        // Types 1 and 2 use the local config when ConfigLoader is disabled; for example, a preload
        // (1) with it disabled calls back from ConfigLoader.getConfig and never reaches the
        // executor, and an empty config string means no callback at all.
        boolean useLocalConfig = (adRequestType <= 2 && !ConfigLoader.isEnabled());
        if (useLocalConfig) {
            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
            String cfgDataStr = ConfigLoader.getConfig(context, adRequestType, loadAdParams);
            if (resultCallback != null && !TextUtils.isEmpty(cfgDataStr)) {
                Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + cfgDataStr);
                resultCallback.onResult(parseBean(cfgDataStr, resultCallback));
            }
        } else {
            // Only ad requests (type 2) consult the cache; the key joins the request type, ad type
            // and ad id, so a non-empty hit answers at once and skips the executor.
            if (2 == adRequestType) {
                Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}));
                // loadAdParams must be non-null here; loadAd(AdRequest) supplies a JSONObject
                // built from a non-null AdRequest.
                String cacheKey = adRequestType + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) +
                        loadAdParams.optString(adTypeKey) + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) +
                        loadAdParams.optString(adIdKey);
                String resultStr = resultCache.get(cacheKey);
                if (resultCallback != null && !TextUtils.isEmpty(resultStr)) {
                    Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + resultStr);
                    resultCallback.onResult(parseBean(resultStr, resultCallback));
                    return;
                }
            }

            // Call immediately returns the local configuration
            if (!asyncRequired && resultCallback != null) {
                // The request below still runs after this, so in sync mode the callback can be
                // invoked twice.
                String configStr = ConfigLoader.getConfig(context, adRequestType, loadAdParams);
                resultCallback.onResult(parseBean(configStr, resultCallback));
            }

            // Runs the request on the executor
            ReportExecutor.getInstance().execute(new RequestRunnable(this, adRequestType, context, loadAdParams, resultCallback, asyncRequired));
        }
    }

    @Override
    public void notifyClick(final Context context, final ReportBuilder reportBuilder, final ResultCallback resultCallback) {
        AdLoader adloader = instance;
        if (adloader != null) {
            try {
                // The builder is serialized to JSON as the type 3 payload; a JSONException is
                // printed and nothing is sent.
                adloader.loadAd(context, 3, new JSONObject(Ut.toJson(reportBuilder)), resultCallback, true);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void notifyClose(final Context context, final AdInfo adInfo, final ResultCallback resultCallback) {
        AdLoader adloader = instance;
        if (adloader != null) {
            try {
                // Close events use type 4 with the ad info as payload.
                adloader.loadAd(context, 4, new JSONObject(Ut.toJson(adInfo)), resultCallback, true);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }
    }

    @Override
    public void preload(final Context context, final ResultCallback resultCallback) {
        AdLoader adloader = instance;
        if (adloader != null) {
            // Preload passes asyncRequired false, so when ConfigLoader is enabled the callback
            // gets the local config at once, before the executor runs the request.
            adloader.loadAd(context, 1, null, resultCallback, false);
        }
    }

    @Override
    public void loadAd(final Context context, final AdRequest adRequest, final ResultCallback resultCallback) {
        // This has an entry type of 2
        if (instance != null && adRequest != null) {
            try {

                boolean asyncRequired = true;
                // A positive configured value turns off async mode
                if (Ut.getIntParam(context, paramGroupKey, syncModeKey, 0, 1) > 0) {
                    asyncRequired = false;
                }

                // Load directly once device info is cached or for splash ads
                if (deviceConfigCache != null || (adRequest != null && HNAdType.SPLASH.getAdType().equals(adRequest.getAdType()))) {
                    instance.loadAd(context, 2,
                            new JSONObject(Ut.toJson(adRequest)), resultCallback,
                            asyncRequired);
                } else {
                    // adRequest goes as an object; initAndLoad converts it to JSON only when it
                    // finally loads.
                    initAndLoad(context, 2, adRequest, resultCallback, asyncRequired);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


}
