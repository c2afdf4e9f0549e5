// Stand-in for the remote measurement flag store: no service, so no value (null).
package app.carousel;

public final class FlagStore {
    public static final FlagStore instance = new FlagStore();

    public FlagStore current() {
        return this;
    }

    public Object value() {
        return null;
    }
}
