/*
 * Wraps Android Base64 with the standard alphabet; encode gives one line of text.
 */
package com.hn.cc.report;

import android.util.Base64;

// Plain Base64 (no line breaks).
public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String s) {
        return Base64.decode(s, Base64.NO_WRAP);
    }
}
