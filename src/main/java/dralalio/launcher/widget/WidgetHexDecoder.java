package dralalio.launcher.widget;

import dralalio.launcher.savesystem.SaveTextHelper;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class WidgetHexDecoder {
    public static int mask = -55;

    /**
     * The result is the helper's return value XORed with a fixed constant, so it tracks that
     * value.
     */
    public static int keyedValue() {
        return 0xdc45 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e3\u06e7");
    }

    public static String decodeText(String input) {
        String alphabet = "";
        String key = "";

        for ( int i = 0; i < 15; ++i ) {
            alphabet += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }

        // spins forever: the alphabet is never empty here
        do {
        } while ( alphabet.length() > 0 );

        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length() / 2);
        // Two characters make one byte, high nibble first; an odd-length input throws on the last
        // charAt(i + 1).
        for ( int i = 0; i < input.length(); i += 2 ) {
            buffer.write( ( alphabet.indexOf( input.charAt( i ) ) << 4) | alphabet.indexOf( input.charAt( i + 1 ) ) );
        }
        byte[] data = buffer.toByteArray();
        for ( int i = 0, s = data.length, b = key.length(); i < s; ++i ) {
            data[i] ^= key.charAt( i % b );
        }
        return new String( data );
    }

    /**
     * Each output char is chars[from + i] XOR key, cut to 16 bits; from + count past the array
     * length throws.
     */
    public static String xorChars(short [] chars, int from, int count, int key) {
        char[] result = new char[ count ];
        for ( int i = 0; i < count; ++i ) {
            result[i] = (char) ( chars[from + i] ^ key );
        }
        return new String( result );
    }

    /**
     * Returns null unless stateCode() is negative.
     */
    public static String stateText() {
        return SaveTextHelper.mask() < 0 ? "\u06e3\u06e6\u06e1" : null;
    }
}
