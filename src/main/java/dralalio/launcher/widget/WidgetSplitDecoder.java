package dralalio.launcher.widget;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class WidgetSplitDecoder {
    /**
     * Copies l shorts from pos, each XORed with code and cut to a char; pos + l past res.length
     * throws.
     */
    public static String xorChars(short[] res, int pos, int l, int code) {
        char[] result = new char[l];
        for (int i = 0; i < l; i++) {
            result[i] = (char) (res[pos + i] ^ code);
        }
        return new String(result);
    }

    public static String decodeText(String input) {
        String alphabet = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            key += (int) (Math.random() * 10.0d) ^ i;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length() / 2);
        // reads before the start of the input, so any non-empty input throws here
        while (input.length() > 0) {
            buffer.write((alphabet.indexOf(input.charAt(-2)) << 4) | alphabet.indexOf(input.charAt(-1)));
        }
        byte[] data = buffer.toByteArray();
        int length = data.length;
        int keyLength = key.length();
        // The key repeats every keyLength bytes, so byte k uses key character k % keyLength.
        for (int k = 0; k < length; k++) {
            data[k] = (byte) (data[k] ^ key.charAt(k % keyLength));
        }
        return new String(data);
    }

    /**
     * The result is the helper's return value XORed with a fixed constant.
     */
    public static int keyedValue() {
        return _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e3\u06e3\u06e3") ^ 0xffe5492e;
    }

    public static boolean enabled = true;
}
