package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The config request of one position: the ad type, the position and the platforms ready on the device. */
public class AdRequest {
    /**
     * The SerializedName values are the JSON keys, so renaming these fields leaves the request
     * unchanged.
     */
    @SerializedName("adType")
    protected String adType;
    @SerializedName("entryId")
    protected String entryId;
    @SerializedName("sdkInfos")
    protected List<BaseItem> sdkInfos;

    public String getAdType() {
        return adType;
    }
}
