/*
 * Static string helpers. decodeShorts XORs each short in a slice with a key and casts it to char.
 * decode turns two-character digit pairs into bytes, mixes them with a key string rebuilt on every
 * call, and returns the bytes as a String. computeKey XORs a constant with the int that _ۤۨ۟۠_3
 * returns for a fixed argument.
 */
package dralalio.launcher.model;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ModelStringDecoderA {

    /**
     * Reads data[offset] through data[offset + count - 1], so the slice must fit inside the array.
     * A count of zero returns an empty string.
     */
    public static String decodeShorts(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int j = 0; j < count; j++) {
            chars[j] = (char) (data[offset + j] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String encoded) {

        int s;
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        // Fifteen passes give hexDigits "0123456789abcde". Each pass appends the decimal form of a
        // random 0–9 value XOR j to keyDigits.
        for (int j = 0; j < 15; j++) {
            hexDigits += Integer.toHexString(j);
            keyDigits += (int) (Math.random() * 10) ^ j;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / "  ".length());
        for (s = 0; s < encoded.length(); s += "  ".length()) {
            // indexOf maps each digit to its position, so "3c" gives (3 << 4) | 12 = 60.
            out.write((hexDigits.indexOf(encoded.charAt(s)) << 4) | hexDigits.indexOf(encoded.charAt(s + 1)));
        }

        byte[] bytes = out.toByteArray();
        int byteCount = bytes.length;
        int keyLength = keyDigits.length();
        // throws for any non-empty input
        while (byteCount > 0) {
            bytes[-1] ^= keyDigits.charAt(-1 % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        // An empty input skips every loop and returns an empty string.
        return new String(bytes);
    }

    public static boolean enabled = true;

    public static int computeKey() {
        // Only the constant is fixed here. The rest of the key comes from _ۤۨ۟۠_3.
        return 0x1ab2f5 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e2\u06e3\u06e3");
    }
}
