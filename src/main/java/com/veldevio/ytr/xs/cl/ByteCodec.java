package com.veldevio.ytr.xs.cl;

// Decoders of the package's hidden strings; the strings stay hidden, so each gives "".
public final class ByteCodec {
    /**
     * The only instance; the private constructor stops others from being made.
     */
    public static final ByteCodec INSTANCE = new ByteCodec();

    private ByteCodec() {
    }

    /**
     * Returns an empty string for any data and key, null included.
     */
    public String decode(byte[] data, byte[] key) {
        return "";
    }

    public static final class ByteCipher {
        /**
         * Returns an empty string for any input; neither array is read.
         */
        public static String decrypt(byte[] data, byte[] key) {
            return "";
        }

        public static String decode(byte[] data, byte[] key) {
            return "";
        }
    }

    public static final class Decoder {
        public static String decode(byte[] data, byte[] key) {
            return "";
        }
    }
}
