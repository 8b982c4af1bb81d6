/*
 * Static helpers shared by the SDK and its platform packages. Logging uses one tag and JSON goes
 * through one shared Gson. HTTP posting chooses between an encrypted loader and a plain executor.
 * Every SQLite helper reads the static sqliteHelper, so setSqliteOpenHandle must run first; until
 * then each call hits a null helper, logs it and returns its failure value (-1, null, false or an
 * empty array). The ad-event hooks only write to the log.
 */
package com.hn.union.ad.sdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.hn.cc.report.BaseRecord;
import com.hn.cc.report.CursorMapper;
import com.hn.cc.report.DbOpenCallback;
import com.hn.cc.report.ErrorReport;
import com.hn.cc.report.HeaderEntry;
import com.hn.cc.report.HttpLoader;
import com.hn.cc.report.ProbeExecutor;
import com.hn.cc.report.ReflectUtil;
import com.hn.union.hnu.spg.tool.EPTool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.UUID;

// Shared helpers of the SDK: logging, preferences, network, JSON, app facts, SQLite records and ad-event hooks.
public class Ut {
    /**
     * logD, logI and logE write every line under this tag.
     */
    private static final String TAG = "HNUnion";
    // keys of the params JSON that core.AdManager hands to a platform ad
    public static final String ENTRY_CLS_NAME_KEY = "entryClsName";
    public static final String SCENE_ID_KEY = "sceneId";

    /**
     * httpPost's plain path passes this value as both of ProbeExecutor's timeout arguments.
     */
    private static final int TIMEOUT = 20000;
    /**
     * toJson and toBean share this one Gson instance; a Gson instance can be used from several
     * threads at once.
     */
    private static final Gson GSON = new Gson();
    /**
     * Only setSqliteOpenHandle sets this. A second call replaces the helper, so later queries go
     * to the new database name and version.
     */
    private static SQLiteOpenHelper sqliteHelper;

    /**
     * String.valueOf makes a null message log as the text "null" instead of passing null to Log.
     */
    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    // The strings handed here are already decoded by the decoders.
    public static String deCode(String s) {
        return s;
    }

    /**
     * Unlike StringUtils.isBlank, white space counts as content here, so " " is not empty.
     */
    public static boolean isStringEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Returns false when the service is missing, when no network is active, or when the active
     * network is not connected. getActiveNetworkInfo needs the network-state permission.
     */
    public static boolean isNetConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isScreenOriatationLandscape(Context context) {
        return EPTool.isScreenOriatationLandscape(context);
    }

    // true when the text is a JSON object or array
    public static boolean isJsonFm(String s) {
        if (isStringEmpty(s)) {
            return false;
        }
        try {
            // nextValue reads only the first value, so "{} trailing" still counts. A bare string,
            // number or literal such as "\"abc\"" or "true" returns false, and so does text that
            // fails to parse.
            Object value = new JSONTokener(s).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (Exception e) {
            return false;
        }
    }

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * Returns null both when parsing throws (logged with the target class name) and when Gson
     * yields null, as it does for empty input, so callers must null-check.
     */
    public static <T> T toBean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            logE("toBean " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    // POSTs body to url; when encrypt is set the body goes out, and the answer comes back, through StringCipher.
    public static ErrorReport httpPost(Context context, String url, String body, boolean encrypt) {
        // Only the plain path passes an empty header list and TIMEOUT for both timeouts; the
        // encrypted path hands HttpLoader just the context, url and body.
        if (encrypt) {
            return HttpLoader.fetchWithExtra(context, url, body);
        }
        return ProbeExecutor.execute(context, url, body, new ArrayList<HeaderEntry>(), TIMEOUT, TIMEOUT);
    }

    public static Object newInstance(ClassLoader loader, String className, Class<?>[] types, Object[] args) {
        return ReflectUtil.newInstance(loader, className, types, args);
    }

    public static Class<?> getCls(ClassLoader loader, String className) {
        return ReflectUtil.findClass(loader, className);
    }

    // Preferences. mode 1 writes at once (commit), any other mode in the background (apply).
    public static String getStringParam(Context context, String file, String key, String def, int mode) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void setStringParam(Context context, String file, String key, String value, int mode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value);
        // commit writes synchronously and returns a success flag, which is dropped here. apply
        // writes to disk later but updates the in-memory values at once, so a read right after
        // either call sees the new value.
        if (mode == 1) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    // A value of another type under the key reads as absent
    public static int getIntParam(Context context, String file, String key, int def, int mode) {
        try {
            return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    /**
     * A new random UUID on each call, in the 36-character dashed form.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    // App facts
    public static String getAppName(Context context) {
        return EPTool.getAppName(context);
    }

    public static int getAppVersionCode(Context context) {
        return EPTool.getVersionCode(context);
    }

    public static String getAppVersionName(Context context) {
        return EPTool.getVersionName(context);
    }

    public static String getAppInstallDir(Context context) {
        // sourceDir is the base APK's path, so its parent is the install directory; for example,
        // .../app-dir/base.apk gives .../app-dir.
        String apk = context.getApplicationInfo().sourceDir;
        return apk == null ? "" : new File(apk).getParent();
    }

    public static String getSignatureMd5(Context context) {
        try {
            // GET_SIGNATURES yields the signing certificates; only the first is hashed, so an app
            // with several signers reports the MD5 of the first only.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // toByteArray gives the certificate's encoded bytes; md5 and toHex turn them into 32
            // lowercase hex characters.
            return md5(info.signatures[0].toByteArray());
        } catch (Exception e) {
            logE("getSignatureMd5: " + e);
            return "";
        }
    }

    public static boolean isSystemApp(Context context) {
        // Tests the single FLAG_SYSTEM bit, which is set for apps installed in the system image.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    // MD5 of the installed APK file
    public static String getAppMd5(Context context) {
        // try-with-resources closes the stream on every path; any I/O or digest error is logged
        // and gives an empty string.
        try (InputStream in = new FileInputStream(context.getApplicationInfo().sourceDir)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB blocks until read returns -1 at end of stream, feeding only the n
            // bytes actually read.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            logE("getAppMd5: " + e);
            return "";
        }
    }

    private static String md5(byte[] data) throws Exception {
        return toHex(MessageDigest.getInstance("MD5").digest(data));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff maps a negative byte into 0..255 so %02x always prints two digits: (byte)-1
            // gives "ff", and 10 gives "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // SQLite: one database, opened by the helper that setSqliteOpenHandle sets up
    public static void setSqliteOpenHandle(Context context, String dbName, int version, final DbOpenCallback callback) {
        // Uses the application context so the helper holds no Activity. SQLiteOpenHelper opens
        // lazily and calls onCreate or onUpgrade through callback on the first getReadableDatabase
        // or getWritableDatabase.
        sqliteHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(db, oldVersion, newVersion);
            }
        };
    }

    // Updates the row that where/args finds, else inserts values; returns the row id, -1 on failure.
    public static long addEntry(Context context, String table, String where, String[] args, String[] columns,
                                ContentValues values, CursorMapper<BaseRecord> mapper) {
        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            // With where null, no lookup is done and values always go in as a new row.
            if (where != null) {
                // queryFirst limits the read to columns, so columns must include whatever mapper
                // reads; null columns reads them all.
                BaseRecord old = queryFirst(db, table, columns, where, args, mapper);
                if (old != null) {
                    // update changes every row that matches where, yet only the first matched
                    // row's id is returned.
                    db.update(table, values, where, args);
                    return old.id;
                }
            }
            // insert returns the new rowid, or -1 when SQLite rejects the row, the same value the
            // catch returns.
            return db.insert(table, null, values);
        } catch (Exception e) {
            logE("addEntry: " + e);
            return -1;
        }
    }

    public static <T> SparseArray<T> getEntries(Context context, String table, String where, String[] args,
                                                String orderBy, String[] columns, CursorMapper<T> mapper) {
        SparseArray<T> array = new SparseArray<>();
        // The cursor closes when the block ends. Rows are stored in query order under keys 0, 1,
        // 2..., so the SparseArray works as a list indexed by position.
        try (Cursor cursor = sqliteHelper.getReadableDatabase().query(table, columns, where, args, null, null, orderBy)) {
            while (cursor.moveToNext()) {
                // mapper.map should read only the current row; moving the cursor inside it would
                // make the next moveToNext skip rows.
                array.put(cursor.getPosition(), mapper.map(cursor));
            }
        } catch (Exception e) {
            // Rows mapped before the error stay in the returned array, so the result can be
            // partial.
            logE("getEntries: " + e);
        }
        return array;
    }

    public static <T> T getEntry(Context context, String table, String where, String[] args, CursorMapper<T> mapper) {
        try {
            // Passes null columns, so mapper can read any column of the table.
            return queryFirst(sqliteHelper.getReadableDatabase(), table, null, where, args, mapper);
        } catch (Exception e) {
            logE("getEntry: " + e);
            return null;
        }
    }

    private static <T> T queryFirst(SQLiteDatabase db, String table, String[] columns, String where, String[] args,
                                    CursorMapper<T> mapper) {
        // The limit "1" fetches at most one row; with no orderBy, SQLite decides which matching
        // row comes first.
        try (Cursor cursor = db.query(table, columns, where, args, null, null, null, "1")) {
            return cursor.moveToFirst() ? mapper.map(cursor) : null;
        }
    }

    // returns the number of rows changed, -1 on failure
    public static int updateEntry(Context context, String table, String where, String[] args, ContentValues values) {
        try {
            // A null where updates every row of the table.
            return sqliteHelper.getWritableDatabase().update(table, values, where, args);
        } catch (Exception e) {
            logE("updateEntry: " + e);
            return -1;
        }
    }

    public static boolean deleteEntry(Context context, String table, String where, String[] args) {
        try {
            // True only when at least one row was deleted, so matching nothing returns false, just
            // as a failure does.
            return sqliteHelper.getWritableDatabase().delete(table, where, args) > 0;
        } catch (Exception e) {
            logE("deleteEntry: " + e);
            return false;
        }
    }

    public static boolean deleteEntries(Context context, String table) {
        try {
            // A null where deletes every row; the count is ignored, so an already empty table also
            // gives true.
            sqliteHelper.getWritableDatabase().delete(table, null, null);
            return true;
        } catch (Exception e) {
            logE("deleteEntries: " + e);
            return false;
        }
    }

    // Ad-event hooks: their targets are hidden, so each only logs its event.
    public static void vShow(Activity activity, String appKey, String appId, String adKind, String slotId) {
        logD("vShow " + adKind + " " + slotId);
    }

    public static void wLoad(Activity activity, String appKey, String appId, String adType, String slotId, JSONObject params) {
        logD("wLoad " + adType + " " + slotId);
    }

    public static void wShow(Activity activity, String appKey, String appId, String adType, String slotId, JSONObject params) {
        logD("wShow " + adType + " " + slotId);
    }

    public static void vOnShow(String slotId) {
        logD("vOnShow " + slotId);
    }

    public static void vOnClick(String slotId) {
        logD("vOnClick " + slotId);
    }

    public static void vOnClose(String slotId) {
        logD("vOnClose " + slotId);
    }

    public static void vOnFail(String slotId) {
        logD("vOnFail " + slotId);
    }

    public static void vOnReady(String slotId) {
        logD("vOnReady " + slotId);
    }

    public static void wOnShow(String adType, String slotId, JSONObject params) {
        logD("wOnShow " + adType + " " + slotId);
    }

    public static void wOnClick(String adType, String slotId, JSONObject params) {
        logD("wOnClick " + adType + " " + slotId);
    }

    public static void wOnClose(String adType, String slotId, JSONObject params) {
        logD("wOnClose " + adType + " " + slotId);
    }

    public static void wOnFail(String adType, String slotId, JSONObject params) {
        logD("wOnFail " + adType + " " + slotId);
    }
}
