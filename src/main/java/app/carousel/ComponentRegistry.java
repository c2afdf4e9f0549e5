package app.carousel;

public final class ComponentRegistry {
    public static final class Registration {
    }
}
