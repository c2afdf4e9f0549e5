package app.carousel;

/**
 * Has no members and is used only as a type.
 */
public final class DrawableState {
}
