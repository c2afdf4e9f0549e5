package app.carousel;

/**
 * Declares no members.
 */
public final class ShortcutRepository {
}
