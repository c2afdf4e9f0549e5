package app.carousel;

public final class LookupRegistry {
    /**
     * Only two outcomes; there is no error state.
     */
    public enum LookupStatus { FOUND, NOT_FOUND }
}
