package app.carousel;

import android.animation.ValueAnimator;

import dralalio.launcher.scrollbar.ScrollbarHandle;

public final class HandleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ScrollbarHandle handle;

    public HandleUpdateListener(ScrollbarHandle handle, int kind) {
        this.handle = handle;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Requires a float animator; one value drives alpha and both scales, so 0.5 is half-faded
        // and half-size.
        float value = (Float) animation.getAnimatedValue();
        handle.setAlpha(value);
        handle.setScaleX(value);
        handle.setScaleY(value);
    }
}
