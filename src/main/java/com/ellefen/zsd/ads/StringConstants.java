/*
 * Builds string constants once, at class load, by running BytesCodec.decode on byte-array pairs;
 * three fields then Base64-decode that result into a String.
 */
package com.ellefen.zsd.ads;

import android.util.Base64;

public class StringConstants {
    /**
     * new String(byte[]) uses the platform default charset; static initializers run in textual
     * order, so these three fields are set before the static block.
     */
    public static final String baseValue = new String(Base64.decode(BytesCodec.decode(
            new byte[]{}, new byte[]{})
            , Base64.DEFAULT));
    /**
     * Unlike baseValue, this and thirdValue are not final, so other code can reassign them after
     * load.
     */
    public static String secondValue = new String(Base64.decode(BytesCodec.decode(
            new byte[]{}, new byte[]{})
            , Base64.DEFAULT));
    public static String thirdValue = new String(Base64.decode(BytesCodec.decode(
            new byte[]{}, new byte[]{})
            , Base64.DEFAULT));

    public static String firstDecoded;
    public static String emptyValue;
    public static String lastDecoded;

    // lastDecoded shares the value decoded for firstDecoded
    static {
        // The chained assignment decodes once and stores the same result in both firstDecoded and
        // the local variable.
        String decoded = firstDecoded = BytesCodec.decode(new byte[]{}, new byte[]{});
        emptyValue = "";
        lastDecoded = decoded;
    }
}
