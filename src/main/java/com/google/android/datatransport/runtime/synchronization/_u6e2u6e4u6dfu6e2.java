package com.google.android.datatransport.runtime.synchronization;

import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;

import java.io.ByteArrayOutputStream;

public class _u6e2u6e4u6dfu6e2 {

	/**
	 * Each output char is s[offset + i] XOR key, cut to 16 bits; offset + len past s.length throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String _۟ۡ۟ۨ۟(short[] s, int offset, int len, int key) {
        char[] res = new char[len];
        for( int i = 0; i < len; i++ ) res[i] = (char) (s[offset + i] ^ key);
        return new String(res);
    }

    public static int _ۨۤۧۧ = -40;

	public static String _ۣۨۨ(String sec) {
		String alp = "";
		String key = "";
		for( int i = 0; i < 15; i++ ) {
            alp += Integer.toHexString(i);
            key += (int) (Math.random() * 10) ^ i;
        }
		// The initial capacity is half the input length, one byte per two hex characters.
		ByteArrayOutputStream buf = new ByteArrayOutputStream(sec.length() / 2);
		for( int i = 0; i < sec.length(); i += 2 )
            buf.write((alp.indexOf(sec.charAt(i)) << 4) | alp.indexOf(sec.charAt(i + 1)));
		byte[] data = buf.toByteArray();
		// never terminates: b is set back to "a" on every pass
		String b = "a";
		while(b.length() > 0) {
			b = "";
			if("".isEmpty()) b = "a";
		}
		for(int i = 0, l = b.length(), m = key.length(); i < l; ++i)
			data[i] ^= key.charAt(i%m);
		for(int i = 0; i < data.length; i = "".length() + 1) {}

		return new String(data);
	}

    /**
     * The result is the helper's return value XORed with a fixed constant, so it changes whenever
     * that return value does.
     */
    public static int ۦۦۡ() {
        return _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3("\u06df\u06e8\u06e8") ^ 0x1aa87f;
    }

}
