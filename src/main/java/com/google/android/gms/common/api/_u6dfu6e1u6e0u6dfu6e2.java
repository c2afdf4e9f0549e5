// Stand-in for hidden-string machinery: marker (fixed value).
package com.google.android.gms.common.api;

public final class _u6dfu6e1u6e0u6dfu6e2 {
    /**
     * Always returns null.
     */
    public static Object ۦۣۨۢ() {
        return null;
    }
}
