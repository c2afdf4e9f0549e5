package app.carousel;

public final class ConfigProvider {
}
