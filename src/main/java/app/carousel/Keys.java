package app.carousel;

public final class Keys {
    /**
     * A Key typed to Long, built from the Long class token.
     */
    public static final Key<Long> LONG_KEY = new Key<>(Long.class);
}
