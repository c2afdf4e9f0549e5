package app.carousel;

import android.view.View;
import android.view.ViewParent;

public final class ViewElevation {
    public static float getParentAbsoluteElevation(View view) {
        float elevation = 0.0f;
        // Sums the elevation of every View ancestor, excluding the view's own. The walk stops at
        // the first parent that is not a View, such as the view root.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            elevation += ((View) parent).getElevation();
        }
        return elevation;
    }
}
