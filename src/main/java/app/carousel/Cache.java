package app.carousel;

public abstract class Cache<T> {
    public abstract boolean isSet();

    public abstract T get();
}
