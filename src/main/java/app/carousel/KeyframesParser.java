package app.carousel;

import java.util.ArrayList;
import java.util.List;

public final class KeyframesParser {
    public static List parse(AnimationJsonReader reader, AnimationComposition composition, float scale, ValueParser valueParser, boolean isSpatial) throws AnimationParseException {
        // The result always holds exactly one value, read by valueParser.
        List keyframes = new ArrayList();
        keyframes.add(valueParser.readColor(reader, scale));
        return keyframes;
    }
}
