package app.carousel;

public final class BuilderTemplates {
    public static StringBuilder builderOf(String prefix, int value, String suffix) {
        // Example: ("n=", 3, "!") gives "n=3!".
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}
