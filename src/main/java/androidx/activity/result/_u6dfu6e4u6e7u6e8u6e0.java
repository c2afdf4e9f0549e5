// Stand-in for hidden-string machinery: flag read.
package androidx.activity.result;

import app.carousel.FeatureFlags;

public final class _u6dfu6e4u6e7u6e8u6e0 {
    /**
     * Throws ClassCastException unless flags is a FeatureFlags, and NullPointerException on null.
     */
    public static boolean _۟ۢۦۢۥ(Object flags) {
        return ((FeatureFlags) flags).isEnabled;
    }
}
