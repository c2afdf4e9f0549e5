/*
 * Rebuilds strings from encoded data with static, stateless helpers. decodeShortChars XORs a slice
 * of shorts with a single key. decodeHexXor converts hex digit pairs into bytes before its XOR
 * step.
 */
package dralalio.launcher.purchase.ui;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

/**
 * Purchase UI string decoder helper.
 */
public class PurchaseUiStringDecoder {

    /**
     * This is a public mutable flag that starts true, and no method in this class reads it.
     */
    public static boolean flag = true;

    /**
     * Each output char is chars[start + i] XOR key, truncated to 16 bits. For example, 0x41 with
     * key 0x20 gives 0x61, 'a'. A range past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShortChars(short[] chars, int start, int len, int key) {

        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[start + i] ^ key);
        }

        return new String(result);
    }

    public static int xorKey() {

        // Returns the fixed constant XOR the external helper's value for its three-character
        // argument.
        return 0x1ab6ae ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e3\u06e5\u06df");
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
        int i = 0;
        while (i < hex.length()) {

            // A pair becomes one byte, with the first character's hexKey index as the high nibble
            // and the second's as the low nibble. An odd-length input fails on charAt(i + 1).
            byte b = (byte) ((hexKey.indexOf(hex.charAt(i)) << 4) |
                             hexKey.indexOf(hex.charAt(i + 1)));
            o.write(b);
            i += 2;
        }

        byte[] data = o.toByteArray();
        int dlen = data.length;
        int klen = xorKey.length();

        // Index -1 is out of bounds, so any non-empty data throws
        while (dlen > 0) {
            data[-1] ^= xorKey.charAt(-1 % klen);
        }

        for (; pos < data.length; pos = "".length() + 1) {
        }

        return new String(data);
    }
}
