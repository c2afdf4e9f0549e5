/*
 * Turns stored data back into text. decode XORs a slice of shorts with one key. lookupKey derives
 * an int key from a fixed constant and an external lookup. describeState returns a fixed string
 * only when another external call is negative, otherwise null. decodeString reads hex pairs into
 * bytes and then XORs them with a key string.
 */
package dralalio.launcher.util;

import com.google.android.material.radiobutton._u6dfu6dfu6e4u6dfu6e2;
import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class PathStringDecoder {
    public static boolean enabled = true;

    /**
     * The range srcOffset to srcOffset + count - 1 must lie inside src, and count 0 yields "".
     * Each sign-extended short is XORed and cut to 16 bits, e.g. 0x44 ^ 5 gives 'A'.
     */
    public static String decode(short[] src, int srcOffset, int count, int key) {
        final char[] result = new char[count];
        for (int i = 0; i < count; i++)
            result[i] = (char) (src[srcOffset + i] ^ key);
        return new String(result);
    }

    public static String describeState() {
        return _u6dfu6dfu6e4u6dfu6e2._ۨ۟ۡۡ() < 0 ? "\u06e4\u06e0\u06e2" : null;
    }

    public static int lookupKey() {
        return 0xffe541e3 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e5\u06e5\u06e1");
    }

    public static String decodeString(String obfuscated) {
        String k = "";
        String s = "";
        for (int i = 0; i < 0xf; i++) {
            k += Integer.toHexString(i);
            s += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream x = new ByteArrayOutputStream(obfuscated.length() / 2);
        // Each character pair becomes one byte, high nibble first: "4a" gives 4 << 4 | 10 = 74. An
        // odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < obfuscated.length(); i += 2) {
            x.write((k.indexOf(obfuscated.charAt(i)) << 4) | k.indexOf(obfuscated.charAt(i + 1)));
        }

        byte[] c = x.toByteArray();
        int len = c.length;
        int s2len = s.length();

        // Byte i is XORed with key character i mod key length, so the key repeats. With a
        // 20-character key, byte 21 reuses character 1.
        for (int i = 0; i < len; i++) {
            c[i] = (byte) (c[i] ^ s.charAt(i % s2len));
        }

        // Never ends once more than one byte was decoded
        for (int i = 0; i < c.length; i = ("".length() + 1)) {
        }

        return new String(c);
    }
}
