package app.carousel;

/**
 * Wraps a Class token so that lookups can be typed by T.
 */
public final class Key<T> {
    public final Class<T> type;

    public Key(Class<T> type) {
        this.type = type;
    }
}
