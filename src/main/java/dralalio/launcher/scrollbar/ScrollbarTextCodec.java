/*
 * Maps a string of character pairs to bytes through a hex-digit table, XORs the leading bytes with
 * digits generated at call time, and returns the result as a String. It also includes a helper
 * that XORs a slice of a short array, and a mask made from a fixed constant and an external
 * lookup.
 */
package dralalio.launcher.scrollbar;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ScrollbarTextCodec {
    public static int seed = 44;
    // XORs a slice of the given chars with the key
    public static String xorChars(short[] chars, int type, int x, int key) {
            char[] out = new char[x];
            for (int i = 0; i < x; i++) out[i] = (char) (chars[type + i] ^ key);
            return new String(out);
        }
    public static String decode(String s){
                String t = "";
                String c = "";

                    // t is filled with the fifteen digits "0" to "e", and c with fifteen decimal
                    // numbers, each i XORed with a random 0–9 draw, so c is at least fifteen
                    // characters long and varies per call.
                    for (int i = 0; i < 15; i++) {
                        t += Integer.toHexString(i);
                        c += (i ^ (int) (Math.random() * 10));
                    }

                ByteArrayOutputStream bdecode = new ByteArrayOutputStream(s.length() / 2);
                    // Every two characters form one byte, high nibble from the first's index in t
                    // and low nibble from the second's: "7b" gives (7 << 4) | 11 = 0x7b. An
                    // odd-length input throws when reading i + 1.
                    for(int i = 0; i < s.length(); i+=2){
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
                    // Only the first kl bytes are XORed, cycling through c by i % ck.
                    for(int i = 0; i < kl; i++) buf[i] ^= c.charAt(i % ck);
                        for(int i = 0; i < buf.length; i = "".length() + 1) {}
                    return new String(buf);
                }
    /**
     * XORs the fixed constant with whatever the external lookup returns for its argument.
     */
    public static int mask() { return 0xffe5540b ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e0\u06e8\u06e8"); }
    }
