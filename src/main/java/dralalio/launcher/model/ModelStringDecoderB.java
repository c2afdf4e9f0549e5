/*
 * Static string helpers. decodeShorts XORs a slice of shorts with an int key. decode converts
 * two-character digit pairs into bytes and XORs each byte with a character of a key string built
 * on every call. computeKey flips the bits of the value returned by _ۤۨ۟۠_3 for a fixed argument,
 * using a constant mask.
 */
package dralalio.launcher.model;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class ModelStringDecoderB {

    /**
     * Requires offset + count to be at most data.length. Each short is XORed with key and cast to
     * char.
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
        // hexDigits collects the fifteen digits 0 to e. keyDigits collects random digits, each
        // XORed with its pass number.
        for (j = 0; j < 15; j++) {
            hexDigits += Integer.toHexString(j);
            keyDigits += (int) (Math.random() * 10) ^ j;
        }

        while (hexDigits.length() > 0) {
            // Do nothing...
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(encoded.length() / "  ".length());
        for (j = 0; j < encoded.length(); j += "  ".length()) {
            // The first character gives the high four bits and the second the low four bits. "20"
            // becomes 32.
            out.write((hexDigits.indexOf(encoded.charAt(j)) << 4) | hexDigits.indexOf(encoded.charAt(j + 1)));
        }

        byte[] bytes = out.toByteArray();
        int byteCount = bytes.length;
        int keyLength = keyDigits.length();
        // The key wraps around. With keyLength 15, byte 16 uses keyDigits.charAt(1), and the XOR
        // uses that digit's character code.
        for (; i < byteCount; i++) {
            bytes[i] ^= keyDigits.charAt(i % keyLength);
        }
        // Bytes are read with the platform default charset.
        return new String(bytes);
    }

    public static boolean enabled = true;

    public static int computeKey() {
        return 0xffe558ea ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06df\u06e1\u06e3");
    }
}
