package com.veldevio.ytr.xs.cl.crypt;

// Decoder of hidden strings; the strings stay hidden, so it gives "".
public class StringCipher {

    /**
     * Returns an empty string for any data and key, null included; neither array is read.
     */
    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
