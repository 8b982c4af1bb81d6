/*
 * Holds string constants produced when the class initializes, each by passing a pair of byte
 * arrays to StringDecoder.decodeBytes; six of the keys also go through Ut.deCode, and other code
 * reads all of them as static fields.
 */
package com.hn.cc.report;

import com.hn.union.ad.sdk.Ut;

public class EncodedStrings {
    /**
     * As a compile-time constant, this value is copied into any class that reads it, so those
     * classes must be recompiled after a change.
     */
    public static final int LIMIT = 200;

    // 类加载时解码
    public static final String encodedKey1 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    /**
     * Fields initialize in textual order, and an exception from either call fails the whole class
     * initialization with ExceptionInInitializerError.
     */
    public static final String encodedKey2 = Ut.deCode(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
    public static final String encodedKey3 = Ut.deCode(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
    public static final String encodedKey4 = Ut.deCode(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
    public static final String encodedKey5 = Ut.deCode(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
    public static final String encodedKey6 = Ut.deCode(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));
    public static final String encodedKey7 = Ut.deCode(StringDecoder.decodeBytes(new byte[]{}, new byte[]{}));

    /**
     * The values are not final, so any code may reassign them at runtime, and readers see the
     * current value rather than an inlined copy.
     */
    public static String encodedValue1 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue2 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue3 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue4 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue5 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue6 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue7 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue8 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue9 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue10 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue11 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue12 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});
    public static String encodedValue13 = StringDecoder.decodeBytes(new byte[]{}, new byte[]{});

}
