/*
 * Gson model for the JSON key splashTimeoutMs; a missing key leaves the int at 0. toString joins a
 * StringDecoder3 prefix, the value and a closing brace.
 */
package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

public class SplashConfig {

    @SerializedName("splashTimeoutMs")
    private int splashTimeoutMs;

    public int getSplashTimeoutMs() {
        return splashTimeoutMs;
    }

    public void setSplashTimeoutMs(int splashTimeoutMs) {
        this.splashTimeoutMs = splashTimeoutMs;
    }

    @Override
    public String toString() {
        return StringDecoder3.decode(new byte[]{},
                new byte[]{}) + splashTimeoutMs + "}";
    }
}
