/*
 * Static string helpers. decodeShorts XORs each short in a slice with a key. decode builds bytes
 * from two-character digit pairs and XORs them with characters of a key string that is rebuilt
 * with random digits on every call. decodeModel returns null for any input. computeKey XORs a
 * constant with what _ۤۨ۟۠_3 returns for a fixed argument.
 */
package dralalio.launcher.model;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ModelStringDecoderC {

    /**
     * The slice runs from offset for count elements and must lie within data. Example: short 0x5A
     * with key 0x0F gives char 0x55, 'U'.
     */
    public static String decodeShorts(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int k = 0; k < count; k++) {
            chars[k] = (char) (data[offset + k] ^ key);
        }
        return new String(chars);
    }

    public static String decode(String encoded) {

        int j;
        int i = 0;
        String hexDigits = "";
        String keyDigits = "";
        // hexDigits ends as "0123456789abcde". keyDigits gains the decimal text of a random digit
        // XOR j on each of the fifteen passes.
        for (j = 0; j < 15; j++) {
            hexDigits += Integer.toHexString(j);
            keyDigits += (int) (Math.random() * 10) ^ j;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / "  ".length());
        for (j = 0; j < encoded.length(); j += "  ".length()) {
            // Example: "0f" has no 'f' in hexDigits, so indexOf gives -1, and (0 << 4) | -1 writes
            // byte 0xFF.
            out.write((hexDigits.indexOf(encoded.charAt(j)) << 4) | hexDigits.indexOf(encoded.charAt(j + 1)));
        }

        byte[] bytes = out.toByteArray();
        String marker = "a";
        // never ends: the marker is always reset to a non-empty value
        while (marker.length() > 0) {
            marker = "";
            if ("".length() == 0) {
                marker = "a";
            }
        }
        int markerLength = marker.length();
        int keyLength = keyDigits.length();
        for (j = 0; j < markerLength; j++) {
            bytes[j] ^= keyDigits.charAt(j % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {
        }
        return new String(bytes);
    }

    public static boolean enabled = true;

    /**
     * Returns null for every input, so any caller must handle null.
     */
    public static String decodeModel(short[] data, int offset, int count, int key) {
        return null;
    }

    /**
     * The key depends on _ۤۨ۟۠_3's result for this fixed argument, XORed with the constant.
     */
    public static int computeKey() {
        return 0xffe5553f ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e0\u06df\u06df");
    }
}
