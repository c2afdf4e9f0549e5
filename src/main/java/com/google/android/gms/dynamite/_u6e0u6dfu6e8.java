// Stand-in for hidden-string machinery: guard (fixed value).
package com.google.android.gms.dynamite;

public final class _u6e0u6dfu6e8 {
    /**
     * Always returns 0.
     */
    public static int _ۤۦۣۣ() {
        return 0;
    }
}
