package app.carousel;

import java.io.IOException;

/**
 * Extends IOException, so existing IOException handlers also catch parse failures.
 */
public class AnimationParseException extends IOException {
    public AnimationParseException(String message) {
        super(message);
    }
}
