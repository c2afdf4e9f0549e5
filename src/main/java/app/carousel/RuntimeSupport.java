package app.carousel;

public final class RuntimeSupport {
    /**
     * The value is narrowed to float before scaling; e.g. 1.5 at scale 2 gives 3.0.
     */
    public static final ValueParser floatParser = (reader, scale) -> (float) reader.nextDouble() * scale;
}
