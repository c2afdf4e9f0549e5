/*
 * Producer side of a PendingTask. Callers complete the owned task once, with either a result or an
 * exception, and the task's listeners are then flushed.
 */
package app.carousel;

public class TaskSource<TResult> {
    public final PendingTask<TResult> task = new PendingTask<>();

    public boolean trySetResult(TResult tResult) {
        return this.task.complete(tResult);
    }

    public boolean trySetException(Exception exc) {
        PendingTask<TResult> task = this.task;
        // Rejects null before locking, so a bad call never marks the task completed.
        java.util.Objects.requireNonNull(exc, "Exception must not be null");
        // The completed check and update share the task's lock, so only the first completion wins
        // and later calls return false.
        synchronized (task.lock) {
            if (task.completed) {
                return false;
            }
            task.completed = true;
            task.exception = exc;
        }
        // Listeners are flushed after the lock is released, so they do not run while it is held.
        task.listeners.flush(task);
        return true;
    }

    public TaskSource() {}

    public TaskSource(TaskCallbackHolder callbackHolder) {
        // Listens on the holder's task through an adapter bound to this source
        TaskCallbackHolder taskAdapter = new TaskCallbackHolder(this);
        callbackHolder.pendingTask.addListener(ListenerExecutors.DIRECT, new Listener(taskAdapter));
    }
}
