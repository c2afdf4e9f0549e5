// Stand-in for hidden-string machinery: flag read.
package de.Maxr1998.modernpreferences;

import app.carousel.FeatureFlags;

public final class _u6e0u6e5u6e6 {
    public static boolean _۟۠۠ۧۥ(Object flags) {
        // flags must be a FeatureFlags, or the cast throws ClassCastException.
        return ((FeatureFlags) flags).hasQuinary;
    }
}
