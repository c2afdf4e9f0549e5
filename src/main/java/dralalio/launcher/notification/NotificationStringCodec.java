/*
 * Turns encoded data back into strings with static helpers that share no state. decodeShortChars
 * XORs a slice of a short array with one key. decodeHexXor parses hex digit pairs into bytes and
 * XORs them with a key string it builds itself. No method here reads seed.
 */
package dralalio.launcher.notification;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

/**
 * Notification string codec helper.
 */
public class NotificationStringCodec {

    public static int seed = 0x57;

    /**
     * Builds a string of len chars by XOR-ing each short from chars[start] onward with key and
     * keeping the low 16 bits. For example, 0x48 with key 0x20 gives 0x68, 'h'. If start + len
     * passes chars.length, it throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeShortChars(short[] chars, int start, int len, int key) {

        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (chars[start + i] ^ key);
        }

        return new String(result);
    }

    public static int xorKey() {

        // Combines the fixed constant by XOR with the int the external helper returns for its
        // three-character argument.
        return 0x1aa715 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06df\u06e0\u06e5");
    }

    /**
     * Decode a hex XOR string.
     *
     * @param hex hex encoded, xored string
     * @return decoded string
     */
    public static String decodeHexXor(String hex) {

        int pos = 0;
        String alphaset = "";
        String betaset = "";

        for (int i = 0; i < 15; i++) {
            alphaset += Integer.toHexString(i);
            betaset += (int) (10 * Math.random()) ^ i;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(hex.length() / 2);

        int i = 0;
        while (i < hex.length()) {

            // Each pair of characters becomes one byte: the first one's index in alphaset is the
            // high nibble and the second one's is the low nibble. An odd-length input makes
            // charAt(i + 1) throw StringIndexOutOfBoundsException.
            byte b = (byte) ((alphaset.indexOf(hex.charAt(i)) << 4) | alphaset.indexOf(hex.charAt(i + 1)));
            output.write(b);
            i += 2;
        }

        byte[] data = output.toByteArray();
        int next = data.length;
        int klen = betaset.length();

        for (int j = 0; j < next; j++) {
            // Each byte is XOR-ed with a character of betaset, and the index wraps every klen
            // bytes.
            data[j] ^= betaset.charAt(j % klen);
        }

        // Never ends once the data is two bytes or longer
        for (; pos < data.length; pos = "".length() + 1) {
        }

        return new String(data);
    }
}
