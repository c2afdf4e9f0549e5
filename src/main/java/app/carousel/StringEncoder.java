package app.carousel;

public interface StringEncoder {
    void encodeString(String value);
}
