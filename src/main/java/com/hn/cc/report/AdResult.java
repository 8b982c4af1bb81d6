package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** The ad server's answer to a config request. */
public class AdResult {
    /**
     * config stays null when the answer has none, so callers must check it before use.
     */
    @SerializedName("config")
    private AdConfig config;
    @SerializedName("message")
    private String message;

    public AdConfig getConfig() {
        return config;
    }

    public String getMessage() {
        return message;
    }
}
