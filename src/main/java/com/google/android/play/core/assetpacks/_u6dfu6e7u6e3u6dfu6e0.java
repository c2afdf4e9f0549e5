// Stand-in for hidden-string machinery: marker (fixed value).
package com.google.android.play.core.assetpacks;

public final class _u6dfu6e7u6e3u6dfu6e0 {
    /**
     * Always returns null.
     */
    public static Object _۟ۧۢۧۦ() {
        return null;
    }
}
