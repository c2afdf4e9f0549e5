package app.carousel;

/**
 * Declares no members.
 */
public interface Lookup {
}
