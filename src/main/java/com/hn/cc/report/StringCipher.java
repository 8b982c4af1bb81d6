/*
 * Encrypts strings into lowercase hex and back. Encrypting Base64-encodes the text, runs RC4 with
 * the key's bytes, turns each byte into a char, then writes every byte as two hex digits.
 * Decrypting reverses this: hex to bytes, the same RC4 pass (which undoes itself), then Base64
 * decoding. encrypt and decrypt use the shared secretKey, and any failure returns null.
 */
package com.hn.cc.report;

//RC4 + Base64 加解密，密文为十六进制字符串
public class StringCipher {
    /**
     * Used by both encrypt and decrypt; the same key must be used both ways for RC4 to restore the
     * data.
     */
    public static final String secretKey = StringDecoder.decodeString(new byte[]{}, new byte[]{});

    /**
     * Parses each hex digit by prefixing a fixed string and calling Byte.decode, shifts the high
     * digit four bits, and XORs in the low one; a parse failure returns 0.
     */
    private static byte combineNibbles(byte hi, byte lo) {
        byte b = 0;
        try {
            b = (byte) ((Byte.decode(StringDecoder.decodeString(new byte[]{}, new byte[]{})
                    + new String(new byte[]{hi})).byteValue() << 4)
                    ^ Byte.decode(StringDecoder.decodeString(new byte[]{}, new byte[]{})
                    + new String(new byte[]{lo})).byteValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    private static byte[] hexToBytes( String str) {
        int len = str.length();
        // An odd length drops the last character, since len / 2 rounds down; e.g. "abc" gives one
        // byte.
        byte[] ret = new byte[len / 2];
        byte[] tmps = str.getBytes();
        try {
            for (int i = 0; i < len / 2; i++) {
                ret[i] = combineNibbles(tmps[i * 2], tmps[i * 2 + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    public static String decrypt(String sData) {
        return decryptWithKey(sData, secretKey);
    }

    public static String encrypt(String sData) {
        return encryptToHex(sData, secretKey);
    }

    /**
     * RC4 key scheduling: it starts from the identity permutation and swaps entries driven by the
     * key bytes; an empty key returns null.
     */
    private static byte[] initKeyState(String key_str) {
        byte temp;
        int i = 0;
        int j = 0;
        byte[] key = key_str.getBytes();
        byte[] state = new byte[256];
        for (i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }
        if (key == null || key.length == 0) {
            return null;
        } else {
            for (i = 0; i < 256; i++) {
                // Addition binds tighter than &, so the whole sum is reduced mod 256; e.g. i=0,
                // j=0, key byte 65, state[0]=0 gives j=65.
                j = (0xFF & key[i % key.length]) + (0xFF & state[i]) + j & 0x000000FF;
                temp = state[i];
                state[i] = state[j];
                state[j] = temp;
            }
            return state;
        }
    }

    private static byte[] rc4Transform(byte[] data, String key) {
        byte temp;
        int x = 0;
        int y = 0;
        int xorIndex;
        // A fresh state on each call gives the same keystream for the same key, so running the
        // output through again restores the input.
        byte[] state = initKeyState(key);
        byte[] result = new byte[data.length];
        try {
            for (int i = 0; i < data.length; i++) {
                x = x + 1 & 0x000000FF;
                y = (0xFF & state[x]) + y & 0x000000FF;
                temp = state[x];
                state[x] = state[y];// 交换第x个与第y个
                state[y] = temp;
                xorIndex = (state[x] & 0xFF) + (state[y] & 0xFF) & 0x000000FF; // 生成XOR的index
                // Per byte: x steps by one, y adds state[x], the two entries swap, and the data
                // byte is XORed with state[(state[x]+state[y]) mod 256].
                result[i] = (byte) (data[i] ^ state[xorIndex]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static byte[] rc4(String codedata, String key) {
        if (codedata == null || key == null) {
            return null;
        }
        return rc4Transform(codedata.getBytes(), key);
    }

    public static String encryptToHex(String sData, String sKey) {
        try {
            // Null or blank input, or any exception, gives null.
            if (sData != null && sKey != null && !StringUtils.isBlank(sData)) {
                return bytesToHex(bytesToString(rc4(Base64Codec.encode(sData.getBytes()), sKey)));
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static String decryptWithKey(String sData, String sKey) {
        if (sData != null && sKey != null) {
            try {
                // new String uses the default charset, which is enough here because the decrypted
                // bytes are Base64 text.
                return new String(Base64Codec.decode(new String(rc4Transform(hexToBytes(sData), sKey))));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private static String bytesToString(byte[] data) {
        StringBuffer buffer = new StringBuffer(data.length);
        for (int i = 0; i < data.length; i++) {
            buffer.append((char) data[i]);
        }
        return buffer.toString();
    }

    private static String bytesToHex(String sData) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sData.length(); i++) {
            String s = Integer.toHexString(sData.charAt(i) & 0x000000FF);
            // Pads single digits, e.g. 10 gives "a" and then "0a", so each byte takes exactly two
            // characters, as hexToBytes expects.
            if (s.length() == 1)
                s = "0" + s;
            sb.append(s);
        }
        return sb.toString();
    }

}
