package com.ellefen.zsd.ads;

// Decoder of the package's hidden strings; the strings stay hidden, so it gives "".
public class BytesCodec {

    /**
     * Both arguments are ignored, so every call gives the same result.
     */
    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
