/*
 * Carries the app facts that a request sends. It is filled through setters and serialized under
 * the short keys of its @SerializedName annotations, so the JSON holds keys such as pn and vc
 * rather than the field names. There are no getters; the values leave only through serialization.
 */
package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** The app's facts sent with each request. */
public class AppInfo {
    @SerializedName("tk")
    private String token;
    @SerializedName("pn")
    private String packageName;
    @SerializedName("an")
    private String appName;
    /**
     * Primitive, so it is 0 when setVersionCode is never called.
     */
    @SerializedName("vc")
    private int versionCode;
    @SerializedName("vn")
    private String versionName;
    @SerializedName("dir")
    private String installDir;
    @SerializedName("sm")
    private String signatureMd5;
    /**
     * Primitive, so it is false when setSystemApp is never called.
     */
    @SerializedName("sys")
    private boolean systemApp;
    @SerializedName("am")
    private String appMd5;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

    public void setSignatureMd5(String signatureMd5) {
        this.signatureMd5 = signatureMd5;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }
}
