/*
 * Holds the same two XOR decoders as the other helpers here, plus two guarded wrappers. toText
 * casts its argument to StringBuilder and returns its text only when
 * WidgetSampledDecoder.keyedValue() is negative. The method of builds a StringBuilder from a
 * String only when _u6e1u6e6u6e6u6e5._ۤۡ() is positive. Otherwise each returns null, which callers
 * must handle.
 */
package dralalio.launcher.dialog;

import androidx.appcompat.widget._u6e1u6e6u6e6u6e5;

import dralalio.launcher.widget.WidgetSampledDecoder;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class DialogTextHelper {

    public static boolean enabled = true;

    /** XORs each char of the given range with the key. */
    public static String decodeChars(short[] str, int idx, int len, int key) {
        char[] buf = new char[len];
        for (int i = 0; i < len; i++) {
            // idx + len must stay within str, or ArrayIndexOutOfBoundsException is thrown.
            buf[i] = (char) (key ^ str[idx + i]);
        }
        return new String(buf);
    }

    /** Parses a hex string into bytes and XORs them with a key made of random digits. */
    public static String decode(String cipher) {
        String key = "", k = "";
        int i, w, t;
        for (i = 0; i < 15; i++) {
            // k ends as "0123456789abcde", so 'f' maps to -1 in indexOf.
            k = k + Integer.toHexString(i);
            // Random parts above 9 add two digits, so the key length varies per call.
            key = key + (i ^ (int) (Math.random() * 10));
        }
        int p = 0;
        ByteArrayOutputStream writer = new ByteArrayOutputStream(cipher.length() / 2);
        while (p < cipher.length()) {
            int a = k.indexOf(cipher.charAt(p++));
            // Each pair of chars makes one byte, so the cipher needs an even length.
            int b = k.indexOf(cipher.charAt(p++));
            writer.write(a << 4 | b);
        }
        byte[] bytes = writer.toByteArray();
        t = bytes.length;
        w = key.length();
        while (t > 0) bytes[-1] ^= key.charAt(-1 % w);
        for (i = 0; i < bytes.length; i = "".length() + 1) ;
        return new String(bytes);
    }

    public static int getKey(){
        return (_u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e0\u06e0\u06e3") ^ 0xFFE5557D) ;
    }

    public static String toText(Object text) {
        // When the check passes, an argument that is not a StringBuilder throws
        // ClassCastException.
        if (WidgetSampledDecoder.keyedValue() < 0) return ((StringBuilder) text).toString(); else return null;
    }

    public static StringBuilder of(final Object capacity){
        // A null capacity passes the cast but makes the StringBuilder constructor throw
        // NullPointerException.
        if(_u6e1u6e6u6e6u6e5._ۤۡ() > 0) return new StringBuilder((String) capacity); else return null;
    }
}
