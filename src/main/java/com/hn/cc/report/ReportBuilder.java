/*
 * Holds one ad event as a Gson-serialized object. Each field's JSON key comes from
 * @SerializedName, so renaming a Java field leaves the wire format unchanged. Only adType,
 * placementId and adInfo have getters. requestId, eventName and extra can only be set here and are
 * read back only through serialization.
 */
package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** One ad event sent to the ad server. */
public class ReportBuilder {
    @SerializedName("adType")
    private String adType;
    @SerializedName("placementId")
    private String placementId;
    @SerializedName("adInfo")
    private EncodedItem adInfo;
    @SerializedName("requestId")
    private String requestId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("extra")
    private String extra;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public EncodedItem getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(EncodedItem adInfo) {
        this.adInfo = adInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
