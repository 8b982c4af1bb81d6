package com.veldevio.ytr.xs.cl.codec;

// Decoder of hidden strings; the strings stay hidden, so it gives "".
public class StringDecoder {

    /**
     * Returns an empty string for any data and key, null included; neither array is read.
     */
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
