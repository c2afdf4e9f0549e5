// Stand-in for hidden-string machinery: marker (fixed value).
package com.google.android.gms.measurement.internal;

public final class u6e5u6e8u6e7u6e1 {
    /**
     * Always returns null.
     */
    public static Object ۥۡۦۨ() {
        return null;
    }
}
