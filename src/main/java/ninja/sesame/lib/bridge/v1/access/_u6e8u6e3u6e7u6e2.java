// Stand-in for hidden-string machinery: flag read.
package ninja.sesame.lib.bridge.v1.access;

import app.carousel.FeatureFlags;

public final class _u6e8u6e3u6e7u6e2 {
    /**
     * Argument must be a non-null FeatureFlags, otherwise the cast or the field read throws.
     */
    public static boolean _۟ۤۥ۠ۧ(Object flags) {
        return ((FeatureFlags) flags).hasQuaternary;
    }
}
