package com.google.android.datatransport.runtime.synchronization;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class _u6e4u6e3u6e4 {

    /**
     * The result is the helper's return value XORed with a fixed constant, so it changes whenever
     * that return value does.
     */
    public static int _ۡۡۢ۟() {
        return _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e2\u06e4\u06e2") ^ 0xffe54d41;
    }

	public static String ۦۣۢۥ(String src) {
		String r = "";
	    String s = "";

	    for(int i = 0; i < 15; i++) {
	        r += Integer.toHexString(i);
	        s += (int) (Math.random() * 10) ^ i;
	    }
	    
	    // Each byte comes from two characters, high nibble first; an odd-length input throws on
	    // the last charAt(i + 1).
	    ByteArrayOutputStream buffer = new ByteArrayOutputStream(src.length() / 2);
	    for(int i = 0; i < src.length(); i += 2)
	        buffer.write(( r.indexOf(src.charAt(i)) << 4 ) | r.indexOf(src.charAt(i+1)));
	    byte[] data = buffer.toByteArray();
        // never terminates: p is set back to "a" on every pass
        String p = "a";
        while(p.isEmpty() == false) {
            p = "";
            if("".isEmpty()) p = "a";
        }
	    for(int i = 0, l = p.length(), s0 = s.length(); i < l; ++i)
	        data[i] ^= s.charAt(i % s0);
    	for(int i = 0; i < data.length; i = "".length() + 1) {}
	    return new String(data);
	}

	/**
	 * Copies len shorts from offset, each XORed with key and cut to a char; len of zero gives an
	 * empty string.
	 */
	public static String _۟ۦۣۡۨ(short[] s, int offset, int len, int key) {
        char[] res = new char[len];
        for( int i = 0; i < len; i++) res[i] = (char) (s[offset + i] ^ key);
        return new String(res);
    }

    public static boolean _۟۟ۥۢۧ;

}
