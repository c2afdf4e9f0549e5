// Stand-in for hidden-string machinery: decoder (returns null, decodes nothing).
package com.auth0.android.jwt;

public final class _u6e8u6e2u6e5u6e1 {
    /**
     * Returns null for any data, offset, count and key.
     */
    public static String _۟ۦ۟ۨۦ(short[] data, int offset, int count, int key) {
        return null;
    }
}
