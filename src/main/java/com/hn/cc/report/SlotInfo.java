package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** One slot of a position: which platform serves it, its id there, and the platform's params (JSON text). */
public class SlotInfo {
    @SerializedName("platform")
    private String platform;
    @SerializedName("positionId")
    private String positionId;
    /**
     * The params stay as raw text. Whoever reads them parses them, so a malformed value only fails
     * there.
     */
    @SerializedName("params")
    private String params;

    public String getPlatform() {
        return platform;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getParams() {
        return params;
    }
}
