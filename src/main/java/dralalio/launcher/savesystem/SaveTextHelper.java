/*
 * Turns a string of character pairs into bytes through a hex-digit table, XORs every byte with
 * digits generated at call time, and returns them as a String. It also provides a char-slice XOR
 * helper, a conditional append onto a StringBuilder, and a mask built from a constant and an
 * external lookup.
 */
package dralalio.launcher.savesystem;

import com.google.android.material.chip._u6e8u6e6u6dfu6e2;
import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class SaveTextHelper {
    public static int seed = -47;
    // XORs a slice of the given chars with the key
    public static String xorChars(short[] chars, int type, int x, int key) {
        char[] out = new char[x];
        for (int i = 0; i < x; i++) out[i] = (char) (chars[type + i] ^ key);
        return new String(out);
    }
    public static String decode(String s) {
        String t = "";
        String c = "";

            // t holds the digits "0" to "e" in order; c holds fifteen numbers, each i XORed with a
            // random 0–9 value, written in decimal.
            for (int i = 0; i < 15; i++) {
                t += Integer.toHexString(i);
                c += (i ^ (int) (Math.random() * 10));
            }

        ByteArrayOutputStream bdecode = new ByteArrayOutputStream(s.length() / 2);
        // Two characters make one byte: the first's index in t times 16, ORed with the second's
        // index; "1c" gives 16 | 12 = 0x1c.
        for (int i = 0; i < s.length(); i += 2) {
            char l = s.charAt(i), r = s.charAt(i + 1);

            int kot = 4;
            int a = t.indexOf(l);
            a = a << kot;
            int b = t.indexOf(r);
            bdecode.write(b | a);
        }

        byte[] buf = bdecode.toByteArray();

        // Unlike the single-byte pass elsewhere, kl is the whole buffer length, so every decoded
        // byte is XORed with c, wrapping through it by i % ck.
        int kl = buf.length;
        int ck = c.length();
        for (int i = 0; i < kl; i++) buf[i] ^= c.charAt(i % ck);
        for (int i = 0; i < buf.length; i = "".length() + 1) {}
        return new String(buf);
    }

    public static StringBuilder appendFlag(Object obj, boolean run) {
         // Appends run as "true" or "false" only when the external count is positive and then
         // returns the same builder; otherwise returns null. An obj that is not a StringBuilder
         // throws ClassCastException on that path.
         return _u6e8u6e6u6dfu6e2._ۣ۟۠ۨۦ() > 0 ? ((StringBuilder) obj).append(run) : null;
    }
    /**
     * Combines the fixed constant with the lookup's result by XOR.
     */
    public static int mask() { return 0xffe539ce ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e7\u06e8\u06e3"); }
}
