/*
 * Turns encoded data back into strings. decodeChars XORs part of a short array with one int key.
 * decode reads a hex string into bytes and XORs them with a digit key drawn from Math.random, so
 * the same input can give different output on each call.
 */
package dralalio.launcher.dialog;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ByteStringDecoder {

    public static int seed = -99;

    /** XORs each char of the given range with the key. */
    public static String decodeChars(short[] str, int idx, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            // The char cast keeps the low 16 bits; idx + len past str.length throws
            // ArrayIndexOutOfBoundsException.
            buf[i] = (char) (key ^ str[idx + i]);
        }
        return new String(buf);
    }

    /** Parses a hex string into bytes and XORs them with a key made of random digits. */
    public static String decode(String cipher) {
        String key = "", k = "";
        int i, w, t;
        for (i = 0; i < 15; i++) {
            // k ends as "0123456789abcde", so indexOf returns -1 for 'f' and for uppercase digits.
            k = k + Integer.toHexString(i);
            // Each key part is i XOR a random 0 to 9 written in decimal, so i=12 with 1 adds "13"
            // and the key can be longer than 15 chars.
            key = key + (i ^ (int) (Math.random() * 10));
        }
        int p = 0;
        ByteArrayOutputStream writer = new ByteArrayOutputStream(cipher.length() / 2);
        while (p < cipher.length()) {
            int a = k.indexOf(cipher.charAt(p++));
            // Two chars are read per byte, so an odd-length cipher throws on the last charAt; "4a"
            // gives 4 << 4 | 10 = 0x4A.
            int b = k.indexOf(cipher.charAt(p++));
            writer.write(a << 4 | b);
        }
        byte[] bytes = writer.toByteArray();
        t = bytes.length;
        w = key.length();
        for (i = 0; i < t; i++) {
            // Key chars are digit characters, so each byte is XORed with a code from '0' (48) to
            // '9', cycled by i % w.
            bytes[i] ^= key.charAt(i % w);
        }
        for (i = 0; i < bytes.length; i = "".length() + 1) ;


        return new String(bytes);
    }

    public static int getKey(){
        return (_u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e3\u06e1\u06e8") ^ 0x1AB616) ;
    }
}
