package app.carousel;

/**
 * Holds one scale factor that never changes. No range is checked.
 */
public final class TextScale {
    public final float factor;

    public TextScale(float factor) {
        this.factor = factor;
    }
}
