package app.carousel;

import java.util.concurrent.Executor;

public abstract class QueueOwner {
    public final Executor executor;

    protected QueueOwner(Executor executor) {
        this.executor = executor;
    }

    /**
     * Called with the id its QueuedRunnable was created with.
     */
    public abstract void runQueued(int id);
}
