// Stand-in for hidden-string machinery: marker (fixed value).
package com.google.android.gms.common.data;

public final class _u6dfu6e3u6e0u6e4u6e0 {
    /**
     * Always returns null.
     */
    public static Object _۟ۢۨ۠ۤ() {
        return null;
    }
}
