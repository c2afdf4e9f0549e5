package app.carousel;

import java.util.concurrent.atomic.AtomicLong;

public final class IdProvider {
    /**
     * Starts at 2^62, so the first id is 2^62 + 1; the counter is atomic across threads.
     */
    private static final AtomicLong next = new AtomicLong(1L << 62);

    public static long nextId() {
        return next.incrementAndGet();
    }
}
