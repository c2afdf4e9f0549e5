package com.google.android.datatransport.runtime.synchronization;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class _u6e4u6e8u6e7u6e4 {

    /**
     * end is a count, not an end index: this reads arr[start] through arr[start + end - 1].
     */
    public static String _۟۟ۤۥ(short [] arr, int start, int end, int key) {
        char[] res = new char[end];
        for( int i = 0; i < end; i++ ) res[i] = (char) (arr[start + i] ^ key);
        return new String(res);
    }

    /**
     * The result is the helper's return value XORed with a fixed constant.
     */
    public static int _ۡ۠ۢۢ() {
        return 0xffe53a38 ^ _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06e7\u06e5\u06e7");
    }

    public static int _۟ۦۢۡۧ = -22;

	public static String _ۣۡ۟ۦ(String src) {
		String encoded = "";
		String mask  = "";

		for(int j = 0; j < 15; j++) {
			encoded += Integer.toHexString(j);
	        mask += (int) (Math.random() * 10) ^ j;
		}

		// spins forever: the alphabet is never empty here
		while(encoded.isEmpty() != true){}

        ByteArrayOutputStream res = new ByteArrayOutputStream(src.length() / 2);
		// Two input characters make one byte, high nibble first; a character outside the alphabet
		// gives index -1.
		for(int j = 0; j < src.length(); j += 2)
            res.write( ( encoded.indexOf( src.charAt(j) ) << 4 ) | encoded.indexOf(src.charAt(j+1)) );
	    byte[] data = res.toByteArray();

	    for(int j = 0, l = data.length, m = mask.length(); j < l; ++j)
	        data[j] ^= mask.charAt( j % m );

	    return new String(data);
	}

}
