package dralalio.launcher.widget;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class WidgetSeededDecoder {
    public static boolean enabled = true;

    public static String decodeText(String input) {
        String alphabet = "";
        String key = "";
        for ( int i = 0; i < 15; ++i ) {
            alphabet += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(input.length() / 2);
        // Two characters make one byte, high nibble first; a character missing from the alphabet
        // gives index -1, which sets every bit of the byte.
        for ( int i = 0; i < input.length(); i += 2 ) {
            buffer.write( ( alphabet.indexOf( input.charAt( i ) ) << 4) | alphabet.indexOf( input.charAt( i + 1 ) ) );
        }
        byte[] data = buffer.toByteArray();
        // never terminates: the marker is set back to "a" on every pass
        String marker = "a";
        while ( marker.length() > 0 ) {
            marker = "";
            if ( "".isEmpty() ) {
                marker = "a";
            }
        }
        for ( int i = 0, s = marker.length(), b = key.length(); i < s; ++i ) {
            data[i] ^= key.charAt( i % b );
        }
        for ( int i = 0; i < data.length; i = "".length() + 1 ) {
        }
        return new String( data );
    }

    /**
     * Copies s shorts from index e, each XORed with k and cut to a char; s of zero gives an empty
     * string.
     */
    public static String xorChars(short[] arr, int e, int s, int k) {
        int v = 0;
        char[] letters = new char[s];
        while ( v < s ) {
            letters[v] = (char) (arr[e + v] ^ k);
            v++;
        }
        String d = new String(letters);
        return d;
    }

    /**
     * The result is the helper's return value XORed with a fixed constant.
     */
    public static int keyedValue() {
        return 0x1abec9 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e5\u06e7\u06e2");
    }
}
