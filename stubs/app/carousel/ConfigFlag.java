// Stand-in for a remote measurement flag; there is no flag service here.
package app.carousel;

public final class ConfigFlag<T> {
}
