/*
 * Turns stored data back into text. decode XORs a slice of shorts with one int key and makes each
 * result a char. lookupKey derives an int key by XORing a fixed constant with what an external
 * lookup returns for a fixed string argument.
 */
package dralalio.launcher.util;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ResourceStringDecoder {
    public static boolean enabled = true;

    /**
     * Reads src[srcOffset] through src[srcOffset + count - 1], which must lie inside src. count 0
     * gives an empty string. The cast keeps the low 16 bits of each sign-extended XOR, e.g. 0x44 ^
     * 5 gives 'A'.
     */
    public static String decode(short[] src, int srcOffset, int count, int key) {
        final char[] result = new char[count];
        for (int i = 0; i < count; i++)
            result[i] = (char) (src[srcOffset + i] ^ key);
        return new String(result);
    }

    public static int lookupKey() {
        return 0x1aaba9 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e0\u06e5\u06e6");
    }

    public static String decodeString(String obfuscated) {
        String k = "";
        String s = "";
        for (int i = 0; i < 0xf; i++) {
            k += Integer.toHexString(i);
            s += (int)(Math.random() * 10) ^ i;
        }

        // The hex alphabet is never empty, so this spins forever
        while (k.length() > 0) {
        }

        ByteArrayOutputStream x = new ByteArrayOutputStream(obfuscated.length() / 2);
        // Pairs of characters become one byte each, high nibble first, e.g. "4a" gives 74. Odd
        // input lengths make charAt(i + 1) throw.
        for (int i = 0; i < obfuscated.length(); i += 2) {
            x.write((k.indexOf(obfuscated.charAt(i)) << 4) | k.indexOf(obfuscated.charAt(i + 1)));
        }

        byte[] c = x.toByteArray();
        int len = c.length;
        int s2len = s.length();

        for (int i = 0; i < len; i++) {
            c[i] = (byte) (c[i] ^ s.charAt(i % s2len));
        }

        return new String(c);
    }
}
