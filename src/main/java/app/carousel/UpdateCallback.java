package app.carousel;

/**
 * Declares no methods, so implementers need no members.
 */
public interface UpdateCallback {
}
