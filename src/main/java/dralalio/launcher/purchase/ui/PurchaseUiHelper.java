// Stand-in for hidden-string machinery: flag read.
package dralalio.launcher.purchase.ui;

import app.carousel.FeatureFlags;

public final class PurchaseUiHelper {
    /**
     * flags must be a FeatureFlags, or the cast throws ClassCastException.
     */
    public static boolean isPrimary(Object flags) {
        return ((FeatureFlags) flags).hasPrimary;
    }
}
