package app.carousel;

/**
 * Per-thread long value that starts at zero.
 */
public final class LongThreadLocal extends ThreadLocal<Long> {
    /**
     * A thread's first get returns 0, independent of other threads.
     */
    @Override
    public final Long initialValue() {
        return 0L;
    }
}
