/*
 * Holds three timeout settings that Gson fills from the JSON keys wt1, wt2 and wt3 as strings.
 * Each getter parses its string on every call and falls back to a fixed default when the value is
 * missing or not an integer.
 */
package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

public class AdTimeoutConfig {

    private static final int DEFAULT_TIMEOUT1_SECONDS = 5;
    private static final int DEFAULT_TIMEOUT2_MILLIS = 100;
    private static final int DEFAULT_TIMEOUT3_MILLIS = 200;

    /**
     * Kept as a String so that a non-numeric JSON value does not break deserialization; the
     * getters below do the parsing and the fallback.
     */
    @SerializedName("wt1")
    private String timeout1 = ByteDecoder.decode(new byte[]{}, new byte[]{});

    @SerializedName("wt2")
    private String timeout2 = ByteDecoder.decode(new byte[]{}, new byte[]{});

    @SerializedName("wt3")
    private String timeout3 = ByteDecoder.decode(new byte[]{}, new byte[]{});

    public int getTimeout2() {
        try {
            return Integer.parseInt(timeout2);
        }catch (Exception e){
            e.printStackTrace();
            // 默认100ms
            return DEFAULT_TIMEOUT2_MILLIS;
        }
    }


    public int getTimeout3() {
        try {
            return Integer.parseInt(timeout3);
        }catch (Exception e){
            e.printStackTrace();
            // 默认200ms
            return DEFAULT_TIMEOUT3_MILLIS;
        }
    }

    /**
     * 获取超时时间（毫秒）
     */
    public int getTimeoutMillis(){
        // The setting is in seconds and is multiplied into milliseconds, so "3" gives 3000. "abc"
        // or null falls into the catch and gives 5000. Values above 2147483 wrap around because
        // the multiplication is not checked.
        try {
            // 这里转换为毫秒级
            return Integer.parseInt(timeout1) * 1000;
        }catch (Exception e){
            e.printStackTrace();
            // 默认5S
            return DEFAULT_TIMEOUT1_SECONDS * 1000;
        }
    }

}
