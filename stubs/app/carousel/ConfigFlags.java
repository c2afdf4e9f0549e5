// Stand-in for the remote measurement flag registry.
package app.carousel;

public final class ConfigFlags {
    public static final ConfigFlag<Long> registeredFlag = new ConfigFlag<>();
}
