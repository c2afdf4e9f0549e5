// Stand-in for hidden-string machinery: guard (fixed value).
package com.google.android.material.chip;

public final class _u6e8u6e6u6dfu6e2 {
    /**
     * Always returns 0.
     */
    public static int _ۣ۟۠ۨۦ() {
        return 0;
    }
}
