/*
 * Turns stored data back into text. decode XORs a slice of shorts with one key and makes each
 * result a char. lookupKey derives an int key by XORing a fixed constant with an external lookup
 * result. decodeString reads its input as pairs of hex characters.
 */
package dralalio.launcher.util;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ConfigStringDecoder {
    public static boolean enabled = true;

    /**
     * The range srcOffset to srcOffset + count - 1 must lie inside src, and count 0 yields "".
     * Shorts are sign-extended before the XOR and the cast keeps the low 16 bits, e.g. 0x44 ^ 5
     * gives 'A'.
     */
    public static String decode(short[] src, int srcOffset, int count, int key) {
        final char[] result = new char[count];
        for (int i = 0; i < count; i++)
            result[i] = (char) (src[srcOffset + i] ^ key);
        return new String(result);
    }

    public static String decodeString(String obfuscated) {
        String k = "";
        String s = "";
        for (int i = 0; i < 0xf; i++) {
            k += Integer.toHexString(i);
            s += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream x = new ByteArrayOutputStream(obfuscated.length() / 2);
        // Each character pair becomes one byte, the first giving the high nibble: "4a" gives 4 <<
        // 4 | 10 = 74. An odd-length input makes charAt(i + 1) throw.
        for (int i = 0; i < obfuscated.length(); i += 2) {
            x.write((k.indexOf(obfuscated.charAt(i)) << 4) | k.indexOf(obfuscated.charAt(i + 1)));
        }

        byte[] c = x.toByteArray();
        int len = c.length;
        int s2len = s.length();

        // Negative index: throws as soon as anything was decoded
        while (len > 0) {
            c[-1] = (byte) (c[-1] ^ s.charAt(-1 % s2len));
        }

        // Never ends once more than one byte was decoded
        for (int i = 0; i < c.length; i = ("".length() + 1)) {
        }

        return new String(c);
    }

    public static int lookupKey() {
        return 0xffe5419c ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e5\u06e6\u06e1");
    }
}
