package app.carousel;

public interface ConfigMessageOrBuilder {
}
