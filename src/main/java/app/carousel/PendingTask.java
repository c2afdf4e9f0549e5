package app.carousel;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * One-shot: the first complete or cancel wins, and later calls return false.
 */
public class PendingTask<T> {
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean completed;
    public boolean canceled;
    public T result;
    public Exception exception;

    public boolean complete(T value) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            result = value;
        }
        // Listeners are flushed outside the lock, so a listener on another thread can call isDone
        // without waiting on this call.
        listeners.flush(this);
        return true;
    }

    public boolean cancel() {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            canceled = true;
        }
        listeners.flush(this);
        return true;
    }

    public boolean isDone() {
        synchronized (lock) {
            return completed;
        }
    }

    public PendingTask<T> addListener(Executor executor, Listener listener) {
        // Queued before completion is checked. If the task finished meanwhile, the flush below
        // still runs the listener, so none is missed.
        listeners.add(executor, listener);
        synchronized (lock) {
            if (!completed) {
                return this;
            }
        }
        listeners.flush(this);
        return this;
    }

    public static final class Listeners {
        private final ArrayDeque<Object[]> queue = new ArrayDeque<>();

        synchronized void add(Executor executor, Listener listener) {
            queue.add(new Object[] {executor, listener});
        }

        /**
         * Each entry is polled under the monitor and dispatched outside it. Concurrent flushes may
         * both drain the queue, but each entry is polled once, so each listener runs once.
         */
        public void flush(PendingTask<?> task) {
            while (true) {
                Object[] entry;
                synchronized (this) {
                    entry = queue.poll();
                }
                if (entry == null) {
                    return;
                }
                Listener listener = (Listener) entry[1];
                ((Executor) entry[0]).execute(() -> listener.onComplete(task));
            }
        }
    }
}
