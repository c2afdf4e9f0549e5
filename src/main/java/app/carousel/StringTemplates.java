package app.carousel;

public final class StringTemplates {
    public static String concat(String prefix, int value, String suffix) {
        // e.g. concat("#", 3, "!") gives "#3!"; a null prefix or suffix is written as "null".
        return prefix + value + suffix;
    }
}
