package app.carousel;

public final class IntegerParser implements ValueParser {
    public static final IntegerParser INSTANCE = new IntegerParser();

    @Override
    public Object readColor(AnimationJsonReader reader, float scale) throws AnimationParseException {
        // Math.round of a double returns a long, so this is a Long; 2.4 times 2.0 gives 5.
        return Math.round(reader.nextDouble() * scale);
    }
}
