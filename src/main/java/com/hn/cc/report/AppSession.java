/*
 * Builds the app part of a report session whose fields Gson serializes under short keys. The
 * constructor fills each field in a fixed order: app details from a static per-process cache, the
 * stored first-use day, then the new-user flag. The first-use day sits in a string preference read
 * and written through Ut. The user counts as new on any day whose formatted date equals that
 * stored value.
 */
package com.hn.cc.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.hn.union.ad.sdk.Ut;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppSession extends BaseSession {
    private static final String PREF_FILE = StringDecoder3.decodeString(new byte[]{}, new byte[]{});
    private static final String PREF_KEY = StringDecoder3.decodeString(new byte[]{}, new byte[]{});
    /**
     * Passed as the last argument to every Ut get and set call here, so reads and writes always
     * use the same storage mode.
     */
    private static final int STORE_MODE = 1;
    @SerializedName("a")
    public AppInfo app;
    @SerializedName("d")
    private DeviceConfig device;
    @SerializedName("nu")
    private boolean newUser;
    @SerializedName("t")
    private String firstDay;

    /**
     * Shared by all instances: the first AppInfo built is returned for the rest of the process, so
     * later token or version changes are not picked up.
     */
    private static AppInfo cachedAppInfo = null;

    public AppSession(Context context, DeviceConfig deviceConfig) {
        super(context);
        device = deviceConfig;
        app = buildAppInfo(context);
        // Must run before checkNewUser: it stores today's date when nothing is stored, so
        // checkNewUser then normally finds a value to compare.
        firstDay = getOrCreateDay(context);
        newUser = checkNewUser(context);
    }


    /**
     * Returns the stored day, or on first use formats today with the fixed pattern, saves it, and
     * returns it; later launches keep returning that first saved value.
     */
    private String getOrCreateDay(Context context) {
        String day = Ut.getStringParam(context, PREF_FILE, PREF_KEY, null, STORE_MODE);
        if (TextUtils.isEmpty(day)) {
            day = new SimpleDateFormat(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), Locale.getDefault()).format(new java.util.Date(System.currentTimeMillis()));
            Ut.setStringParam(context, PREF_FILE, PREF_KEY, day, STORE_MODE);
        }
        return day;
    }


    private AppInfo buildAppInfo(Context context) {
        // Once cached, the context passed on later calls is ignored.
        if (cachedAppInfo != null) {
            return cachedAppInfo;
        }
        cachedAppInfo = new AppInfo();
        // 设置Token码
        cachedAppInfo.setToken(ConfigStore.getInstance().getToken());
        // 设置包名
        cachedAppInfo.setPackageName(context.getPackageName());
        // 设置应用名
        cachedAppInfo.setAppName(Base64.encodeToString(Ut.getAppName(context).getBytes(), Base64.DEFAULT));
        // 设置APP版本号
        cachedAppInfo.setVersionCode(Ut.getAppVersionCode(context));
        // 设置APP版本名
        cachedAppInfo.setVersionName(Ut.getAppVersionName(context));
        // 设置APP安装目录
        cachedAppInfo.setInstallDir(Base64.encodeToString(Ut.getAppInstallDir(context).getBytes(), Base64.DEFAULT));
        // 设置signature MD-5 string
        cachedAppInfo.setSignatureMd5(Ut.getSignatureMd5(context));
        // 设置是否系统应用
        cachedAppInfo.setSystemApp(Ut.isSystemApp(context));
        // 设置APK文件的MD5
        cachedAppInfo.setAppMd5(Ut.getAppMd5(context));

        return cachedAppInfo;
    }

    /**
     * True only while today's formatted date equals the stored first day; e.g. stored "X" and
     * today "X" gives true, and the next day, when the text differs, gives false.
     */
    private boolean checkNewUser(Context context) {
        String firstDay = Ut.getStringParam(context, PREF_FILE, PREF_KEY, null, STORE_MODE);
        java.util.Date date = new java.util.Date(System.currentTimeMillis());
        DateFormat format = new SimpleDateFormat(StringDecoder3.decodeString(new byte[]{}, new byte[]{}), Locale.getDefault());
        //第一次获取
        if (TextUtils.isEmpty(firstDay)) {
            // Reached only when nothing was stored yet: it saves today and treats the user as new.
            Ut.setStringParam(context, PREF_FILE, PREF_KEY, format.format(date), STORE_MODE);
            return true;
        }

        boolean isTheSameDay = firstDay.equals(format.format(date));
        return isTheSameDay;
    }

}
