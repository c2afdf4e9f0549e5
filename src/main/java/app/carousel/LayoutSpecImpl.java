package app.carousel;

/**
 * Holds only a style value, fixed at construction.
 */
public final class LayoutSpecImpl implements LayoutSpec {
    public final int style;

    public LayoutSpecImpl(int style) {
        this.style = style;
    }
}
