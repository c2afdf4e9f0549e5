package app.carousel;

/**
 * Defers owner.runQueued(id) to whichever executor runs it.
 */
public final class QueuedRunnable implements Runnable {
    private final QueueOwner owner;
    private final int id;

    public QueuedRunnable(QueueOwner owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        owner.runQueued(id);
    }
}
