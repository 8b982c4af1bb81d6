package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** One platform SDK to start: the key of its entry class and its init params (JSON text). */
public class SdkConfig {
    /**
     * The JSON key "alpha" fills entryName. There are no setters, so only Gson fills this object.
     */
    @SerializedName("alpha")
    private String entryName;
    @SerializedName("decoded")
    private String decoded;

    public String getEntryName() {
        return entryName;
    }

    public String getDecoded() {
        return decoded;
    }
}
