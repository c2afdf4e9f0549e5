/*
 * Holds standalone static helpers that rebuild strings from encoded data. decodeShortChars XORs a
 * run of shorts with one key. decodeHexXor reads the input as hex digit pairs, one byte per pair,
 * into a buffer sized to half the input length.
 */
package dralalio.launcher.notification.batching;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

/**
 * Batching string decoder helper.
 */
public class BatchingStringDecoder {

    /**
     * This is a public mutable flag that starts true, and nothing in this class reads it.
     */
    public static boolean flag = true;

    /**
     * Returns len chars, each being chars[start + i] XOR key cut to 16 bits. For example, 0x61
     * with key 0x01 gives 0x60, '`'. A len of 0 yields an empty string, and a negative len throws
     * NegativeArraySizeException.
     */
    public static String decodeShortChars(short[] chars, int start, int len, int key) {

        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[start + i] ^ key);
        }

        return new String(result);
    }

    public static int xorKey() {

        // The result is the fixed constant XOR the external helper's int for this three-character
        // argument.
        return 0xffe545d7 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e4\u06e1\u06df");
    }

    /**
     * Decode a hex XOR string.
     *
     * @param hex hex encoded, xored string
     * @return decoded string
     */
    public static String decodeHexXor(String hex) {

        int pos = 0;
        String hexKey = "";
        String xorKey = "";

        for (int i = 0; i < 15; i++) {
            hexKey += Integer.toHexString(i);
            xorKey += (int) (10 * Math.random()) ^ i;
        }

        ByteArrayOutputStream o = new ByteArrayOutputStream(hex.length() / 2);

        for (int i = 0; i < hex.length(); i += 2) {

            // The high nibble comes from the first character of the pair and the low nibble from
            // the second, both as indexes into hexKey. An odd-length input fails on charAt(i + 1).
            byte b = (byte) ((hexKey.indexOf(hex.charAt(i)) << 4) |
                             hexKey.indexOf(hex.charAt(i + 1)));
            o.write(b);
        }

        byte[] data = o.toByteArray();

        // Never ends: pkg is always set back to "a"
        String pkg = "a";
        while (pkg.length() > 0) {
            pkg = "";
            if ("".length() == 0) {
                pkg = "a";
            }
        }

        int dlen = pkg.length();
        int klen = xorKey.length();

        for (int i = 0; i < dlen; i++) {
            data[i] ^= xorKey.charAt(i % klen);
        }

        for (; pos < data.length; pos = "".length() + 1) {
        }

        return new String(data);
    }
}
