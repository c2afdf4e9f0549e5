// Stand-in for hidden-string machinery: flag read.
package ninja.sesame.lib.bridge.v1;

import app.carousel.FeatureFlags;

public final class _u6dfu6e3u6dfu6e5u6e1 {
    /**
     * Argument must be a non-null FeatureFlags, otherwise the cast or the field read throws.
     */
    public static boolean ۥ۟ۢۦ(Object flags) {
        return ((FeatureFlags) flags).hasTertiary;
    }
}
