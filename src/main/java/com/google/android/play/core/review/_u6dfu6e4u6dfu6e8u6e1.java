// Stand-in for hidden-string machinery: decoder (returns null, decodes nothing).
package com.google.android.play.core.review;

public final class _u6dfu6e4u6dfu6e8u6e1 {
    /**
     * Returns null for any data, offset, count and key.
     */
    public static String _۟ۤۤۢۡ(short[] data, int offset, int count, int key) {
        return null;
    }
}
