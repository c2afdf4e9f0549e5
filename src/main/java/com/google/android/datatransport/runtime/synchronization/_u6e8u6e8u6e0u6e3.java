package com.google.android.datatransport.runtime.synchronization;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class _u6e8u6e8u6e0u6e3 {

	public static String _ۣ۟۠ۥ۟(String hash) {
        String a = "";
        String b = "";

        for(int i = 0; i < 15; i++){
            a += Integer.toHexString( i );
            b += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream buf = new ByteArrayOutputStream(hash.length() / 2);
        // Two input characters make one byte, high nibble first; an odd-length input throws on the
        // last read.
        for(int i = 0; i < hash.length(); i += 2)
            buf.write( ( a.indexOf( hash.charAt( i )) << 4 ) | a.indexOf( hash.charAt(i+1)) );

        byte[] data = buf.toByteArray();

        // never terminates: c is set back to "a" on every pass
        String c = "a";
        while(c.isEmpty() == false){
            c = "";
            if(c.isEmpty() == true){
                c = "a";
            }
        }    
        for(int i = 0, l = c.length(), m = b.length(); i < l; ++i)
            data[i] ^= b.charAt( i % m );
        for(int i = 0; i < data.length; i = "".length() + 1) {}

        return new String(data);
	}

    public static boolean _ۣ۟۠۠۠;

	/**
	 * Copies len shorts from start, each XORed with key and cut to a char; len of zero gives an
	 * empty string.
	 */
	public static String _۟ۡۥۧ(short [] chars, int start, int len, int key) {
        final char[] result = new char[len];
        for( int i = 0; i < len; i++ ) result[i] = (char) (chars[start + i] ^ key);
        return new String(result);
    }

    /**
     * The result is the helper's return value XORed with a fixed constant.
     */
    public static int _ۣ۟ۧۡۨ() {
        return _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e0\u06e0\u06e4") ^ 0x1aaa85;
    }

}
