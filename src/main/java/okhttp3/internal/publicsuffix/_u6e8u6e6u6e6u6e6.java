// Stand-in for hidden-string machinery: flag read.
package okhttp3.internal.publicsuffix;

import app.carousel.FeatureFlags;

public final class _u6e8u6e6u6e6u6e6 {
    /**
     * Argument must be a non-null FeatureFlags, otherwise the cast or the field read throws.
     */
    public static boolean ۦۥۡ(Object flags) {
        return ((FeatureFlags) flags).hasSecondary;
    }
}
