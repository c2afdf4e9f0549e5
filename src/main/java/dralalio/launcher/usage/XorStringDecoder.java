/*
 * Turns stored numbers back into text. decode XORs a slice of shorts with one int key and makes
 * each result a char. lookupKey derives an int key by XORing a fixed constant with the int an
 * external lookup returns for a fixed string argument.
 */
package dralalio.launcher.usage;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class XorStringDecoder {
    public static int seed = 0xa;

    /**
     * Reads src[srcOffset] through src[srcOffset + count - 1], so that range must lie inside src.
     * count 0 gives an empty string. Each short is sign-extended before the XOR and the cast keeps
     * the low 16 bits, e.g. 0x44 ^ 5 gives 'A'.
     */
    public static String decode(short[] src, int srcOffset, int count, int key) {
        final char[] result = new char[count];
        for (int i = 0; i < count; i++)
            result[i] = (char) (src[srcOffset + i] ^ key);
        return new String(result);
    }

    public static int lookupKey() {
        return 0x1abd88 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e5\u06e1\u06df");
    }

    public static String decodeString(String obfuscated) {
        String k = "";
        String s = "";
        for (int i = 0; i < 0xf; i++) {
            k += Integer.toHexString(i);
            s += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream x = new ByteArrayOutputStream(obfuscated.length() / 2);
        // Negative indices: any non-empty input throws here
        while (obfuscated.length() > 0) {
            x.write((k.indexOf(obfuscated.charAt(-2)) << 4) | k.indexOf(obfuscated.charAt(-1)));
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
