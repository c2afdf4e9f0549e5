package app.carousel;

/**
 * Has no members.
 */
public final class LauncherState {
}
