package app.carousel;

public final class Absent extends Cache<Object> {
    public static final Absent INSTANCE = new Absent();

    @Override
    public boolean isSet() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
