package app.carousel;

import java.util.concurrent.atomic.AtomicLong;

public final class SessionStore {
    /**
     * One shared instance; get returns the same AtomicLong as sessionId.
     */
    public static final SessionStore INSTANCE = new SessionStore();

    public final AtomicLong sessionId = new AtomicLong();

    public AtomicLong get() {
        return sessionId;
    }
}
