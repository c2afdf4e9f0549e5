package app.carousel;

/**
 * Has no state, so instances differ only by identity.
 */
public final class Wrapper {
}
