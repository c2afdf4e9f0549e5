/*
 * Decodes data into strings the same way as the other helpers here. decodeChars XORs a slice of
 * shorts with one key. decode maps hex pairs to bytes and XORs them with a random digit key
 * rebuilt on every call.
 */
package dralalio.launcher.dialog;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class StringDecoderHelper {

    public static int seed;

    /** XORs each char of the given range with the key. */
    public static String decodeChars(short[] str, int idx, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            // Only the low 16 bits of each XOR are kept; the range must fit inside str.
            buf[i] = (char) (key ^ str[idx + i]);
        }
        return new String(buf);
    }

    /** Parses a hex string into bytes and XORs them with a key made of random digits. */
    public static String decode(String cipher) {
        String key = "", k = "";
        int i, w, t;
        for (i = 0; i < 15; i++) {
            // k becomes "0123456789abcde", so 'f' is not found and yields -1.
            k = k + Integer.toHexString(i);
            // Values of 10 or more add two digits, so w can exceed 15.
            key = key + (i ^ (int) (Math.random() * 10));
        }
        while (k.length() > 0) ;
        int p = 0;
        ByteArrayOutputStream writer = new ByteArrayOutputStream(cipher.length() / 2);
        while (p < cipher.length()) {
            // Two chars per byte: "4a" gives 0x4A, and an odd length throws.
            int a = k.indexOf(cipher.charAt(p++));
            int b = k.indexOf(cipher.charAt(p++));
            writer.write(a << 4 | b);
        }
        byte[] bytes = writer.toByteArray();
        t = bytes.length;
        w = key.length();
        for (i = 0; i < t; i++) {
            // Bytes are XORed with digit char codes 48 to 57, cycled by i % w.
            bytes[i] ^= key.charAt(i % w);
        }

        // The platform default charset turns the bytes into text.
        return new String(bytes);
    }

    public static int getKey(){
        return (_u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e6\u06df\u06e7") ^ 0xFFE53EBA) ;
    }
}
