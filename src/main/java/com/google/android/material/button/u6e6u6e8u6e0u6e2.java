// Stand-in for hidden-string machinery: marker (fixed value).
package com.google.android.material.button;

public final class u6e6u6e8u6e0u6e2 {
    /**
     * Always returns null.
     */
    public static Object _ۤۥ۟ۡ() {
        return null;
    }
}
