// Stand-in for hidden-string machinery: decoder (returns null, decodes nothing), marker (fixed value).
package com.google.firebase.analytics.connector.internal;

public final class _u6dfu6e4u6e0u6e4u6e3 {
    /**
     * Returns null for any data, offset, count and key.
     */
    public static String ۦۡۢۧ(short[] data, int offset, int count, int key) {
        return null;
    }

    /**
     * Always returns null.
     */
    public static Object _ۢۡۢۥ() {
        return null;
    }
}
