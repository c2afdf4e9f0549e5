package app.carousel;

/**
 * A single start action with no result.
 */
public interface StartableTask {
    void start();
}
