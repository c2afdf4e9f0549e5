package app.carousel;

public final class LevelVerifier {
    /**
     * The one shared instance; the class holds no state.
     */
    public static final LevelVerifier INSTANCE = new LevelVerifier();
}
