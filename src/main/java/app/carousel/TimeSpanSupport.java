package app.carousel;

public final class TimeSpanSupport {
    public static final int mode = 0;
}
