package app.carousel;

/**
 * Has no members; it is left open so subclasses can extend it.
 */
public class Footer {
}
