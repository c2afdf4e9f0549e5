package app.carousel;

public final class ConfigMessageBuilder {
    public final ConfigMessage instance;

    public ConfigMessageBuilder(Object unused) {
        // Throws ClassCastException if dynamicMethod does not return a ConfigMessage.
        instance = (ConfigMessage) ConfigMessage.getDefaultInstance().dynamicMethod(4, null, null);
    }
}
