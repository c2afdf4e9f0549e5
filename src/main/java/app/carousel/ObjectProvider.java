package app.carousel;

/**
 * A SessionInfo whose session data is always the shared SessionDataImpl instance.
 */
public final class ObjectProvider implements SessionInfo {
    public static final ObjectProvider INSTANCE = new ObjectProvider();

    @Override
    public SessionData getSessionData() {
        return SessionDataImpl.INSTANCE;
    }
}
