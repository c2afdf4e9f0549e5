// Stand-in for hidden-string machinery: guard (fixed value).
package com.google.android.material.radiobutton;

public final class _u6dfu6dfu6e4u6dfu6e2 {
    /**
     * Always returns 0.
     */
    public static int _ۨ۟ۡۡ() {
        return 0;
    }
}
