// Stand-in for hidden-string machinery: guard (fixed value).
package com.google.android.gms.common.api;

public final class u6e6u6e3u6e3u6e7 {
    /**
     * Always returns 0.
     */
    public static int _ۡۥۥۥ() {
        return 0;
    }
}
