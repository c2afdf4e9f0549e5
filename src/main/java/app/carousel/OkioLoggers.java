/*
 * Holds one shared java.util.logging logger, looked up once at class load.
 */
package app.carousel;

import java.util.logging.Logger;

public final class OkioLoggers {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
