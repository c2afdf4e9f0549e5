// Stand-in for hidden-string machinery: decoder (returns null, decodes nothing).
package com.google.firebase.encoders;

public final class _u6dfu6e2u6e1u6e3u6e1 {
    /**
     * Returns null for any data, offset, count and key.
     */
    public static String _۟ۦۤۡۨ(short[] data, int offset, int count, int key) {
        return null;
    }
}
