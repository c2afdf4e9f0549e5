// Stand-in for hidden-string machinery: marker (fixed value).
package com.google.android.material.textview;

public final class _u6dfu6e7u6e3u6e7 {
    /**
     * Always returns null.
     */
    public static Object _۟ۨ۠۠() {
        return null;
    }
}
