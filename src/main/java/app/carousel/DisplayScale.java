package app.carousel;

import android.content.res.Resources;

public final class DisplayScale {
    /**
     * Reads system resources, so this is the device density (1.0 at 160 dpi).
     */
    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
