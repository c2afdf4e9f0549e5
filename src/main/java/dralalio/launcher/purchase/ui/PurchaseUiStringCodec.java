package dralalio.launcher.purchase.ui;

import app.carousel.FeatureFlags;

import com.google.android.play.core.tasks._u6dfu6e5u6e7u6dfu6e4;
import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

/**
 * Purchase UI string codec helper.
 */
public class PurchaseUiStringCodec {

    public static boolean enabled;

    /**
     * XORs len shorts from offset with key and keeps the low 16 bits as chars. offset + len must
     * stay within the array, and len 0 gives "".
     */
    public static String decodeShortChars(short[] chars, int offset, int len, int key) {

        char[] accum = new char[len];
        for (int i = 0; i < len; i++) {
            accum[i] = (char) (chars[offset + i] ^ key);
        }

        return new String(accum);
    }

    public static int xorKey() {

        return 0xffe53e46 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e6\u06e1\u06e6");
    }

    // Reads the provider's flag only while the task state value is negative
    public static boolean isEnabled(Object provider) {
        // The cast happens only on the negative branch, where a provider that isn't a FeatureFlags
        // throws ClassCastException. Otherwise the result is false.
        return _u6dfu6e5u6e7u6dfu6e4._۟ۧۥۣ۠() < 0 ? ((FeatureFlags) provider).hasPrimary : false;
    }

    /**
     * Decode a hex XOR string.
     *
     * @param search hex encoded, xored string
     * @return decoded string
     */
    public static String decodeHexXor(String search) {

        String alphaset = "";
        String betaset = "";

        // alphaset becomes 0-9 and a-e. betaset differs between calls because it draws from
        // Math.random.
        for (int i = 0; i < 15; i++) {
            alphaset += Integer.toHexString(i);
            betaset += (int) (10 * Math.random()) ^ i;
        }

        ByteArrayOutputStream o = new ByteArrayOutputStream(search.length() / 2);
        // Reads before the start of the string, so any non-empty input throws
        while (search.length() > 0) {

            o.write((alphaset.indexOf(search.charAt(-2)) << 4) | alphaset.indexOf(search.charAt(-1)));
        }

        byte[] binary = o.toByteArray();
        int nbin = binary.length;
        int alen = betaset.length();

        // Byte i is XORed with betaset char i % alen, so the key repeats every alen bytes.
        for (int i = 0; i < nbin; i++) {
            binary[i] ^= betaset.charAt(i % alen);
        }

        // The bytes are decoded with the platform default charset.
        return new String(binary);
    }
}
