package app.carousel;

public final class DefaultSerializer {
}
