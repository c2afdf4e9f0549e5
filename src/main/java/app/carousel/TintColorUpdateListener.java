package app.carousel;

import android.animation.ValueAnimator;

import dralalio.launcher.theming.BackgroundTintView;

public final class TintColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BackgroundTintView view;

    public TintColorUpdateListener(BackgroundTintView view, int kind) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a boxed Integer color, as ValueAnimator.ofArgb produces, or
        // this cast throws.
        view.tintColor = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
