/*
 * Provider whose get returns the current value from the supplier held by SessionStore, reading it
 * anew on every call instead of caching it.
 */
package app.carousel;

import javax.inject.Provider;

public final class SessionIdProvider implements Provider {
    public static final Provider INSTANCE = new SessionIdProvider();

    @Override
    public final Object get() {
        Key<Long> longKey = Keys.LONG_KEY;
        return SessionStore.INSTANCE.INSTANCE.get().get();
    }
}
