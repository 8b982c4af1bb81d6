package com.hn.cc.report;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

// What every reported session carries: when it was made.
public class BaseSession {
    @SerializedName("ts")
    protected long timestamp;

    /**
     * context is unused. timestamp is the construction time, in epoch milliseconds.
     */
    public BaseSession(Context context) {
        timestamp = System.currentTimeMillis();
    }
}
