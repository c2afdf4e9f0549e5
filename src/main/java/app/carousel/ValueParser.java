package app.carousel;

public interface ValueParser {
    /**
     * Callers get an untyped value. pointParser returns a PointF scaled by scale.
     */
    Object readColor(AnimationJsonReader reader, float scale) throws AnimationParseException;
}
