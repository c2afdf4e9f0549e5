// Stand-in for hidden-string machinery: guard (fixed value).
package com.google.gson.stream;

public final class _u6dfu6dfu6e6u6e3u6e6 {
    /**
     * Always returns 0.
     */
    public static int _ۤ۟ۧۢ() {
        return 0;
    }
}
