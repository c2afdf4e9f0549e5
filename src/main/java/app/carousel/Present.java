package app.carousel;

public final class Present<T> extends Cache<T> {
    private final T value;

    public Present(T value) {
        this.value = value;
    }

    @Override
    public boolean isSet() {
        return true;
    }

    @Override
    public T get() {
        return value;
    }
}
