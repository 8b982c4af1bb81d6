/*
 * Static helpers that read app and device details from an Android Context: manifest meta-data
 * through getMetaDataFromApplication, which getAppId, getChannelId, getSdkId and isUseExitBox
 * build on, plus package label, version, current process name, device identifiers and asset text.
 * getAndroidID first checks a value stored through Ut, then reads a secure setting or builds an id
 * from Ut.getUUID, and stores the result so later calls return the same value. saveOrder,
 * getOrderValueForKey and removeOrder share one private SharedPreferences file named by
 * orderPrefsName. Most methods catch exceptions, print them and return null, "", false or 0
 * instead of throwing.
 */
package com.hn.union.hnu.spg.tool;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.hn.cc.report.StringDecoder2;
import com.hn.union.ad.sdk.Ut;

import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Iterator;

public class EPTool {
    /**
     * Names the preferences file used by all three order methods; the field is public and not
     * final, so reassigning it at runtime points them all at a different file.
     */
    public static String orderPrefsName = StringDecoder2.decode(new byte[]{}, new byte[]{});

    public static String getAndroidID(Context context) {
        if (context == null) {
            return "";
        } else {
            // The stored id is returned first, and the system is queried only when it is empty, so
            // a cached value wins over any later change of the setting.
            String uid = Ut.getStringParam(context, StringDecoder2.decode(new byte[]{}, new byte[]{}),
                    StringDecoder2.decode(new byte[]{}, new byte[]{}), "", 1);
            if (!TextUtils.isEmpty(uid)) {
                return uid;
            } else {
                try {
                    // Below API 23 no runtime check is made; from 23 on, the setting is read only
                    // if the named permission is granted, otherwise uid stays empty and the
                    // generated id is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                        uid = Settings.Secure.getString(context.getContentResolver(), StringDecoder2.decode(new byte[]{}, new byte[]{}));
                    }

                    // Fall back to a generated id, which is then cached
                    if (TextUtils.isEmpty(uid)) {
                        uid = StringDecoder2.decode(new byte[]{}, new byte[]{}) + Ut.getUUID();
                    }

                    Ut.setStringParam(context, StringDecoder2.decode(new byte[]{}, new byte[]{}),
                            StringDecoder2.decode(new byte[]{}, new byte[]{}), uid, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null or empty uid becomes "", so this method never returns null.
                return TextUtils.isEmpty(uid) ? "" : uid;
            }
        }
    }

    public static String getAppId(Context context) {
        return getMetaDataFromApplication(context, StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
    }

    public static String getAppName(Context context) {
        // The package manager is fetched outside the try, so a null context throws
        // NullPointerException; failures inside the try return null.
        PackageManager packageManager = context.getPackageManager();

        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getChannelId(Context context) {
        return getMetaDataFromApplication(context, StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Finds this process's name by scanning running processes for the entry whose pid matches
     * Process.myPid(); returns null when the service is absent, no entry matches, or a call
     * throws.
     */
    public static String getCurProcessName(Context context) {
        try {
            int pid = Process.myPid();
            ActivityManager activityManager = (ActivityManager)context.getSystemService(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            if (activityManager != null) {
                Iterator<RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();

                while(iterator.hasNext()) {
                    RunningAppProcessInfo appProcess = iterator.next();
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Synchronized on the class. From API 29 on it returns "" without touching telephony; below
     * that, from API 23 the named permission must be granted before getDeviceId is called.
     */
    public static synchronized String getImei(Context context) {
        String imei = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && context != null) {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(StringDecoder2.decode(new byte[]{}, new byte[]{}));
            if (telephonyManager != null) {
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(StringDecoder2.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                        imei = telephonyManager.getDeviceId();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return TextUtils.isEmpty(imei) ? "" : imei;
    }

    /**
     * Returns defaultValue for a null context, an empty key, a missing entry or any exception;
     * non-string entries are turned into text with String.valueOf, so an integer 1001 gives "1001"
     * and a boolean gives "true" or "false".
     */
    public static String getMetaDataFromApplication(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        } else if (TextUtils.isEmpty(key)) {
            return defaultValue;
        } else {
            String value = defaultValue;

            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // metaData is null when the manifest declares none; the NullPointerException
                    // from this line is caught and the default returned after logging.
                    Object metaData = appInfo.metaData.get(key);
                    if (metaData != null) {
                        value = metaData instanceof String ? (String)metaData : String.valueOf(metaData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder2.decode(new byte[]{}, new byte[]{}) + defaultValue);
            }

            return value;
        }
    }

    /**
     * Returns null both for a missing key and for a stored empty string.
     */
    public static String getOrderValueForKey(Context context, String key) {
        String result = null;

        try {
            SharedPreferences prefs = context.getSharedPreferences(orderPrefsName, Context.MODE_PRIVATE);
            String value = prefs.getString(key, null);
            if (!TextUtils.isEmpty(value)) {
                result = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getSdkId(Context context) {
        return getMetaDataFromApplication(context, StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
    }

    public static String getStringByAssets(Context context, String fileName, String encoding) {
        if (context != null && !TextUtils.isEmpty(fileName)) {
            try (InputStream inputStream = context.getAssets().open(fileName)) {
                // The buffer is sized from available() and filled by readFully, which throws if
                // fewer bytes arrive; try-with-resources closes the stream, and a bad encoding
                // name is caught and gives null.
                byte[] buffer = new byte[inputStream.available()];
                new DataInputStream(inputStream).readFully(buffer);
                return new String(buffer, encoding);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 0 on failure, so callers cannot tell a lookup error from a real versionCode of 0.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses getDeclaredMethod, so only methods declared on cls itself are found, including private
     * ones once setAccessible is set; cls is passed as receiver, which invoke ignores for static
     * methods. Returns null for a null class, a missing method, a thrown exception, or a void
     * method.
     */
    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] paramTypes, Object... arg) {
        if (cls == null) {
            return null;
        } else {
            try {
                Method declaredMethod = cls.getDeclaredMethod(methodName, paramTypes);
                declaredMethod.setAccessible(true);
                return declaredMethod.invoke(cls, arg);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * True only when the process name equals the package name; a secondary process such as
     * "pkg:remote" for package "pkg" returns false, as does an unknown process name.
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        } else {
            String curProcessName = getCurProcessName(context);
            if (TextUtils.isEmpty(curProcessName)) {
                return false;
            } else {
                return packageName.equals(curProcessName);
            }
        }
    }

    /**
     * Uses getMethod, so unlike invokeStaticMethod it sees only public methods, inherited ones
     * included; a null cls throws NullPointerException, which is not caught here.
     */
    public static boolean isMethodExist(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = cls.getMethod(methodName, parameterTypes);
            if (method != null) {
                return true;
            }
        } catch (NoSuchMethodException e) {
            LogTool.i(StringDecoder2.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isScreenOriatationLandscape(Context context) {
        // Reads the current configuration on each call, so the answer follows rotation; a null
        // context throws.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isUseExitBox(Context context) {
        boolean isUse = false;

        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
            // or an exception, leaves isUse false.
            isUse = Boolean.parseBoolean(getMetaDataFromApplication(context, StringDecoder2.decode(new byte[]{}, new byte[]{}),
                    StringDecoder2.decode(new byte[]{}, new byte[]{})));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isUse;
    }

    public static void removeOrder(Context context, String key) {
        try {
            SharedPreferences prefs = context.getSharedPreferences(orderPrefsName, Context.MODE_PRIVATE);
            // apply writes in the background and reports nothing, unlike saveOrder, which uses
            // commit.
            prefs.edit().remove(key).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean saveOrder(Context context, String key, String value) {
        boolean result = false;

        try {
            SharedPreferences prefs = context.getSharedPreferences(orderPrefsName, Context.MODE_PRIVATE);
            // commit blocks until written and returns whether the write succeeded; an exception
            // also leaves result false.
            result = prefs.edit().putString(key, value).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
