package app.carousel;

import android.view.View;

import androidx.constraintlayout.motion.utils.CustomSupport;

public final class Helper {
    public static void applyCustom(CurveValue curve, View view, float[] values) {
        CustomSupport.setInterpolatedValue(curve, view, values);
    }
}
