package app.carousel;

/**
 * Two boolean queries; the interface holds no state.
 */
public interface PixieFlagsProvider {
    boolean getPixieEes();

    boolean isAvailable();
}
