package app.carousel;

public final class Flags {
    public static final Flag<Long> forceMedianPartition = new Flag<>(0L);
}
