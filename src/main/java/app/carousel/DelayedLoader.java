package app.carousel;

public abstract class DelayedLoader {
    public int state;

    public abstract void load();
}
