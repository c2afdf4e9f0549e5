/*
 * Converts a string of character pairs into bytes by looking up each character's position in a
 * hex-digit table, XORs the leading bytes with digits produced at call time, and returns the bytes
 * as a String. It also offers a helper that XORs a slice of a short array, and a key computed from
 * a fixed constant and an external lookup.
 */
package dralalio.launcher.savesystem;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class SaveStringDecoder {
    public static boolean enabled = true;
    // XORs a slice of the given chars with the key
    public static String xorChars(short[] chars, int type, int x, int key) {
        char[] out = new char[x];
        for (int i = 0; i < x; i++) out[i] = (char) (chars[type + i] ^ key);
        return new String(out);
    }

    public static String decode(String s) {
        String t = "";
        String c = "";

            // t becomes the fifteen digits "0" to "e", and c the decimal text of each i XORed with
            // a random 0–9 value, so c changes from call to call.
            for (int i = 0; i < 15; i++) {
                t += Integer.toHexString(i);
                c += (i ^ (int) (Math.random() * 10));
            }

        ByteArrayOutputStream bdecode = new ByteArrayOutputStream(s.length() / 2);
        // Each pair becomes one byte: the first character's index in t, shifted left four bits,
        // ORed with the second's index; "3a" gives (3 << 4) | 10 = 0x3a. An odd-length input
        // throws at charAt(i + 1).
        for (int i = 0; i < s.length(); i += 2) {
            char l = s.charAt(i), r = s.charAt(i + 1);

            int kot = 4;
            int a = t.indexOf(l);
            a = a << kot;
            int b = t.indexOf(r);
            bdecode.write(b | a);
        }

        byte[] buf = bdecode.toByteArray();

        String ki = "a";
        while(ki.length() > 0){
            ki = "";
            if("".length() == 0){
                ki = "a";
            }
        }

        int kl = ki.length();
        int ck = c.length();
        // Cycles through c with i % ck, so a key shorter than the buffer wraps back to its start.
        for (int i = 0; i < kl; i++) buf[i] ^= c.charAt(i % ck);
        for (int i = 0; i < buf.length; i = "".length() + 1) {}
        return new String(buf);
    }

    /**
     * XORs the fixed constant with the int that the external lookup returns for its argument, so
     * the result depends only on that lookup.
     */
    public static int key() { return 0x1ab258 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e2\u06e0\u06e5"); }
}
