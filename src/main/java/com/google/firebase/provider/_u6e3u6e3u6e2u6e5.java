// Stand-in for hidden-string machinery: flag read.
package com.google.firebase.provider;

import app.carousel.FeatureFlags;

public final class _u6e3u6e3u6e2u6e5 {
    public static boolean ۦۢۤ(Object flags) {
        // flags must be a FeatureFlags, or the cast throws ClassCastException.
        return ((FeatureFlags) flags).isLocked;
    }
}
