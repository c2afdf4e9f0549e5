package app.carousel;

/**
 * Declares no methods.
 */
public interface LayoutSpec {
}
