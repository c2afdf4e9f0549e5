package app.carousel;

import android.animation.ValueAnimator;

import androidx.core.graphics.ColorUtils;

import dralalio.launcher.theming.BackgroundTintView;

public final class TintUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BackgroundTintView view;

    public TintUpdateListener(BackgroundTintView view, int kind) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only alpha changes: the animated Integer becomes the new alpha and RGB stay as they are.
        // Values outside 0 to 255 make setAlphaComponent throw.
        view.tintColor = ColorUtils.setAlphaComponent(view.tintColor, (Integer) animation.getAnimatedValue());
        view.invalidate();
    }
}
