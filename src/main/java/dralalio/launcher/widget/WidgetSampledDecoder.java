package dralalio.launcher.widget;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class WidgetSampledDecoder {
    public static int limit = 15;

    public static String decodeText(String input) {
        String alphabet = "";
        String key = "";
        int i = 0;
        while (i < 15) {
            alphabet += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
            i++;
        }
        // spins forever: the alphabet is never empty here
        while (alphabet.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(input.length() / 2);
        // Two characters make one byte, high nibble first; an odd-length input throws on the last
        // charAt(pos + 1).
        for (int pos = 0; pos < input.length(); pos += 2) {
            byteArrayOutputStream.write((alphabet.indexOf(input.charAt(pos)) << 4) | alphabet.indexOf(input.charAt(pos + 1)));
        }
        byte[] data = byteArrayOutputStream.toByteArray();
        int length = data.length;
        int keyLength = key.length();
        for (int pos = 0; pos < length; pos++) {
            data[pos] = (byte) (data[pos] ^ key.charAt(pos % keyLength));
        }
        return new String(data);
    }

    /**
     * Copies count shorts from index from, each XORed with key and cut to a char; count of zero
     * gives an empty string.
     */
    public static String xorChars(short[] chars, int from, int count, int key) {
        char[] result = new char[count];
        int i = 0;
        while (i < count) {
            result[i] = (char) (chars[from + i] ^ key);
            i++;
        }
        String str = new String(result);
        return str;
    }

    /**
     * The result is the helper's return value XORed with a fixed constant.
     */
    public static int keyedValue() {
        return _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e0\u06e5\u06e4") ^ 0xffe55480;
    }
}
