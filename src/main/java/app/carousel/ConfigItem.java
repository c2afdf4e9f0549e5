package app.carousel;

public final class ConfigItem {
}
