/*
 * Keeps a static registry of ad SDK entries and fans app and activity lifecycle events out to
 * them. initEntries builds each entry through AdFactory from an SdkConfig, parses its JSON
 * settings and calls attachBaseContext with a per-entry HNAdInitListener. That listener later
 * moves the entry into the ready or failed map, keyed by SDK name. The create events go to every
 * attached entry, while all other dispatches reach only ready entries, so initEntries must run
 * before any of them. Several dispatches first check by reflection that the entry's own class
 * declares the matching method.
 */
package com.hn.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.hn.cc.report.AdFactory;
import com.hn.cc.report.SdkConfig;
import com.hn.cc.report.BaseItem;
import com.hn.cc.report.StringDecoder3;
import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNEntry;
import com.hn.union.ad.sdk.platform.IHNExitAdListener;
import com.hn.union.ad.sdk.platform.InitListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HNAdEntryMgr {

    /**
     * Keyed by the config's entry name and filled only after attachBaseContext returns without
     * throwing. It includes entries whose init later fails. Only dispatchApplicationCreate and
     * dispatchActivityCreate read it.
     */
    private static Map<String, IHNEntry> initEntries = new HashMap<String, IHNEntry>();

    /**
     * Filled by HNAdInitListener.onSuccess and keyed by getSdkNm(), not by the config entry name.
     * It feeds getSdkInfos, hasEntry, dispatchExitAd and most lifecycle dispatches.
     */
    private static Map<String, IHNEntry> readyEntries = new HashMap<String, IHNEntry>();

    /**
     * Filled by HNAdInitListener.onFail, keyed by getSdkNm(). The shown code only writes it and
     * hands it out through getFailedEntries.
     */
    private static Map<String, IHNEntry> failedEntries = new HashMap<String, IHNEntry>();

    /**
     * Union of getSdkPermission() from every registered entry. Being a set, a permission that two
     * SDKs both request appears once.
     */
    private static Set<String> permissions = new HashSet<String>();

    /**
     * Returns the map itself rather than a copy, so callers see entries added by later init
     * callbacks and can change the registry.
     */
    public static Map<String, IHNEntry> getFailedEntries() {
        return failedEntries;
    }

    /**
     * Takes a fresh array snapshot of the permission set on each call. Its order follows HashSet
     * iteration and is not defined, and it is empty before initEntries has run.
     */
    public static String[] getPermissions() {
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Like getFailedEntries, this exposes the live map, so an entry whose init completes later
     * shows up without calling again.
     */
    public static Map<String, IHNEntry> getReadyEntries() {
        return readyEntries;
    }

    /**
     * Builds one BaseItem with SDK name and version per non-null ready entry. It returns an empty
     * list, never null, when no entry is ready yet. The list order follows HashMap iteration.
     */
    public static List<BaseItem> getSdkInfos() {
        List<BaseItem> list = new ArrayList<BaseItem>();
        Map<String, IHNEntry> entries = getReadyEntries();
        if (entries != null) {
            Collection<IHNEntry> entriesIt = entries.values();
            if (entriesIt != null) {
                Iterator<IHNEntry> it = entriesIt.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        IHNEntry entry = it.next();
                        if (entry != null) {
                            BaseItem item = new BaseItem();
                            item.setSdkNm(entry.getSdkNm());
                            item.setSdkVer(entry.getSdkVer());
                            list.add(item);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Walks initEntries rather than readyEntries, so an SDK receives this even while its
     * asynchronous init is still pending or after it has failed. There is no try/catch, so an
     * exception from one entry stops the rest.
     */
    public static void dispatchApplicationCreate() {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = initEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onApplicationCreate();
                    }
                }
            }
        }
    }

    /**
     * Creates and attaches one entry per non-null config, with a new HNAdInitListener each. An
     * entry becomes ready only when that listener's onSuccess fires. A null list does nothing.
     */
    public static void initEntries(Context context, List<SdkConfig> list) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        if (list != null) {
            for (SdkConfig entryInfo : list) {
                if (entryInfo != null) {
                    // If the factory returns null for the entry name, that config is skipped
                    // without logging.
                    IHNEntry entry = AdFactory.createEntry(context, entryInfo.getEntryName());
                    if (entry != null) {
                        try {
                            // The config's decoded text has every occurrence of one Ut.deCode
                            // result replaced by another before it is parsed. Malformed JSON
                            // throws here and lands in the catch below, so that entry is never
                            // attached or registered.
                            JSONObject object = new JSONObject(entryInfo
                                    .getDecoded()
                                    .replace(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})), Ut.deCode("")));
                            if (entry != null) {
                                // attachBaseContext runs before the duplicate check. A second
                                // config carrying an already-registered entry name still gets its
                                // entry attached, with its own listener that can add it to
                                // readyEntries under its SDK name. It is not stored in
                                // initEntries, though, and its permissions are not collected.
                                entry.attachBaseContext(context, object, new HNAdInitListener(entry));
                                if (!initEntries.containsKey(entryInfo.getEntryName())) {
                                    initEntries.put(entryInfo.getEntryName(), entry);
                                    // Permissions are added only on first registration. If
                                    // attachBaseContext threw, this line is never reached, so the
                                    // failed entry adds no permissions.
                                    if (entry.getSdkPermission() != null) {
                                        permissions.addAll(Arrays.asList(entry.getSdkPermission()));
                                    }
                                }
                            }
                        }
                        catch (Exception e) {
                            // The exception is swallowed per config, so one bad config does not
                            // stop later configs in the list from being created.
                            e.printStackTrace();
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Only ready entries are notified.
     */
    public static void dispatchApplicationTerminate(Context context) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            // only entries whose class declares the callback itself are notified
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Context.class);
                            // getDeclaredMethod never yields null; a missing declaration arrives
                            // as NoSuchMethodException in the catch below.
                            if (method != null) {
                                entry.onApplicationTerminate(context);
                            }
                        }
                        catch (Exception e) {
                            // This catch also takes exceptions thrown by the callback itself, so
                            // one failing entry does not keep later entries from being notified.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls onPause on every ready entry without a reflection check. Nothing is caught, so an
     * exception from one entry propagates and the entries after it in HashMap order are not
     * paused.
     */
    public static void dispatchPause(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onPause(activity);
                    }
                }
            }
        }
    }

    /**
     * Same pattern as dispatchPause: every ready entry, no reflection gate and no exception guard.
     */
    public static void dispatchRestart(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onRestart(activity);
                    }
                }
            }
        }
    }

    /**
     * Same pattern as dispatchPause, applied to onResume.
     */
    public static void dispatchResume(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onResume(activity);
                    }
                }
            }
        }
    }

    /**
     * Same pattern as dispatchPause, applied to onStart.
     */
    public static void dispatchStart(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onStart(activity);
                    }
                }
            }
        }
    }

    /**
     * Same pattern as dispatchPause, applied to onStop.
     */
    public static void dispatchStop(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onStop(activity);
                    }
                }
            }
        }
    }

    /**
     * Looks up readyEntries by SDK name, so it returns false for a name whose init failed or has
     * not completed yet. Names that Ut.isStringEmpty reports empty return false without a lookup.
     */
    public static boolean hasEntry(String sdkName) {
        return !Ut.isStringEmpty(sdkName) ? readyEntries.containsKey(sdkName) : false;
    }

    /**
     * Same pattern as dispatchPause, applied to onDestroy, and only for ready entries.
     */
    public static void dispatchDestroy(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onDestroy(activity);
                    }
                }
            }
        }
    }

    /**
     * Like dispatchApplicationCreate, this uses initEntries, so entries still initializing or
     * already failed receive the activity create. It has no exception guard.
     */
    public static void dispatchActivityCreate(Activity activity) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = initEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        entry.onActivityCreate(activity);
                    }
                }
            }
        }
    }

    /**
     * Each ready entry is notified only if its concrete class declares a method with a name from
     * StringDecoder3 and the parameter list (Activity, int, int, Intent). An inherited-only
     * implementation makes getDeclaredMethod throw and the entry is skipped.
     */
    public static void dispatchActivityResult(Activity activity,
                                              int requestCode,
                                              int resultCode,
                                              Intent data) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Activity.class,
                                            int.class,
                                            int.class,
                                            Intent.class);
                            if (method != null) {
                                entry.onActivityResult(activity, requestCode, resultCode, data);
                            }
                        }
                        catch (Exception e) {
                            // A NoSuchMethodException from the lookup and any exception from
                            // onActivityResult both end here and are only printed, so iteration
                            // continues.
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Reflection-gated like dispatchActivityResult, looking for a declared method with the
     * parameters (Context, Configuration) before calling onApplicationConfigurationChanged.
     */
    public static void dispatchApplicationConfigurationChanged(Context context,
                                                               Configuration newConfig) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Context.class,
                                            Configuration.class);
                            if (method != null) {
                                entry.onApplicationConfigurationChanged(context, newConfig);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Reflection-gated on a declared method taking a single Context. Lookup failures and callback
     * exceptions are both swallowed per entry.
     */
    public static void dispatchApplicationLowMemory(Context context) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Context.class);
                            if (method != null) {
                                entry.onApplicationLowMemory(context);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Activity-level configuration change, gated on a declared method with the parameters
     * (Activity, Configuration). Only ready entries are considered.
     */
    public static void dispatchConfigurationChanged(Activity activity, Configuration newConfig) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Activity.class,
                                            Configuration.class);
                            if (method != null) {
                                entry.onConfigurationChanged(activity, newConfig);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Gated on a declared method with the parameters (Activity, Intent). An entry whose class
     * lacks that declaration never receives onNewIntent, even if a superclass implements it.
     */
    public static void dispatchNewIntent(Activity activity, Intent intent) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Activity.class,
                                            Intent.class);
                            if (method != null) {
                                entry.onNewIntent(activity, intent);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * The permissions parameter shadows the static permissions set inside this method. The arrays
     * from the system are passed to each entry as they are, gated on a declared (Activity, int,
     * String[], int[]) method.
     */
    public static void dispatchRequestPermissionsResult(Activity activity,
                                                        int requestCode,
                                                        String[] permissions,
                                                        int[] grantResults) {
        Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            Method method = entry
                                    .getClass()
                                    .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), Activity.class,
                                            int.class,
                                            String[].class,
                                            int[].class);
                            if (method != null) {
                                entry.onRequestPermissionsResult(activity,
                                        requestCode,
                                        permissions,
                                        grantResults);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * A null object is only logged and no entry is called. Otherwise each ready entry receives the
     * same JSONObject instance, provided its class declares a method taking a single JSONObject.
     */
    public static void dispatchGameInfo(JSONObject object) {
        if (object != null) {
            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}) + object.toString());
            Collection<IHNEntry> entriesIt = readyEntries.values();
            if (entriesIt != null) {
                Iterator<IHNEntry> it = entriesIt.iterator();
                if (it != null) {
                    while (it.hasNext()) {
                        IHNEntry entry = it.next();
                        if (entry != null) {
                            try {
                                Method method = entry
                                        .getClass()
                                        .getDeclaredMethod(StringDecoder3.decode(new byte[]{}, new byte[]{}), JSONObject.class);
                                if (method != null) {
                                    // Every entry gets the same object reference, so a change one
                                    // entry makes to it is visible to entries notified later.
                                    entry.setGameInfo(object);
                                }
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }
        }
        else {
            // Reached only for a null game info. It logs and returns without touching any entry.
            Ut.logI(StringDecoder3.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the reflection-gated dispatches, this calls setPersonalRecommend on every ready entry
     * directly. Each call has its own try, so an entry that throws is logged and the rest still
     * receive the flag.
     */
    public static void dispatchPersonalRecommend(boolean isRecommend) {
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    if (entry != null) {
                        try {
                            entry.setPersonalRecommend(isRecommend);
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + isRecommend);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            Ut.logD(StringDecoder3.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * At most one SDK shows the exit ad: the first ready entry, in HashMap iteration order, whose
     * getSdkNm() equals a name from StringDecoder3. If none matches, or nothing is ready yet, the
     * listener gets onFail.
     */
    public static void dispatchExitAd(IHNExitAdListener listener) {
        Collection<IHNEntry> entriesIt = readyEntries.values();
        if (entriesIt != null) {
            Iterator<IHNEntry> it = entriesIt.iterator();
            if (it != null) {
                while (it.hasNext()) {
                    IHNEntry entry = it.next();
                    // equals is called on getSdkNm(), so the comparison relies on that name being
                    // non-null for every ready entry.
                    if (entry != null) if (entry.getSdkNm().equals(StringDecoder3.decode(new byte[]{}, new byte[]{}))) {
                        entry.showExitAd(listener);
                        // Returning here skips the onFail below, so the listener hears from this
                        // method once, through the chosen entry or through onFail.
                        return;
                    }
                }
            }
        }
        // Reached when readyEntries is empty or no entry's name matched.
        listener.onFail();
    }

    /**
     * Each listener is bound to one entry and moves that entry into readyEntries or failedEntries
     * when the SDK reports its init result.
     */
    private static class HNAdInitListener implements InitListener {

        /**
         * Makes repeated onFail calls do nothing after the first. It is independent of succeeded,
         * so a success followed by a failure would place the entry in both maps.
         */
        private boolean failed;

        /**
         * Makes repeated onSuccess calls do nothing after the first.
         */
        private boolean succeeded;

        private IHNEntry entry;

        public HNAdInitListener(IHNEntry entry) {
            this.entry = entry;
        }

        /**
         * The first success registers the entry under getSdkNm(). If another entry with the same
         * SDK name got there first, that earlier entry stays and this one is not stored.
         */
        @Override
        public void onSuccess() {
            if (succeeded) {
                return;
            }

            succeeded = true;
            Ut.logI(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + entry.getSdkNm() + " " + entry.getSdkVer() + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})));
            // Keyed by SDK name, so two configs that create SDKs with the same name share one
            // ready slot, and the first success wins.
            if (!HNAdEntryMgr.readyEntries.containsKey(entry.getSdkNm())) {
                HNAdEntryMgr.readyEntries.put(entry.getSdkNm(), entry);
            }
        }

        /**
         * The first failure logs the SDK name, version and error message, then records the entry
         * in failedEntries unless that SDK name is already there. It never removes anything from
         * readyEntries.
         */
        @Override
        public void onFail(HNAdError error) {
            if (failed) {
                return;
            }

            failed = true;
            Ut.logI(Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + entry.getSdkNm() + " " + entry.getSdkVer() + Ut.deCode(StringDecoder3.decode(new byte[]{}, new byte[]{})) + error.getErrorMsg());
            if (!HNAdEntryMgr.failedEntries.containsKey(entry.getSdkNm())) {
                HNAdEntryMgr.failedEntries.put(entry.getSdkNm(), entry);
            }
        }
    }
}
