package com.hn.cc.report;

// Decoder of the code's hidden strings: the encoded bytes are not in this tree, so it answers "".
public class ByteDecoder {
    /**
     * Ignores both arguments, so every call gives the same result.
     */
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
