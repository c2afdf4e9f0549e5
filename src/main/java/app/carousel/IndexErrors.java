package app.carousel;

public final class IndexErrors {
    /**
     * Only builds the message; a negative size throws only when index is not negative.
     */
    public static String positionMessage(int index, int size, String desc) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return String.format("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
}
