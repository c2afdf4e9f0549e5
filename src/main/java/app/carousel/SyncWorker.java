package app.carousel;

public final class SyncWorker {
    public static final Object LOCK = new Object();
    public boolean active;

    public void setActive(boolean active) {
        // The lock is static, so setActive on any instance runs one at a time with every other.
        synchronized (LOCK) {
            this.active = active;
        }
    }
}
