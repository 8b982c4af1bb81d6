/*
 * Has only setters and is written, not read. Its two fields go into the request JSON under sdkNm
 * and sdkVer, and AdRequest sends a list of them in sdkInfos.
 */
package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** Name and version of one platform SDK. */
public class BaseItem {
    @SerializedName("sdkNm")
    private String sdkNm;
    @SerializedName("sdkVer")
    private String sdkVer;

    public void setSdkNm(String sdkNm) {
        this.sdkNm = sdkNm;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }
}
