package app.carousel;

public final class Listener {
    private final TaskCallbackHolder holder;

    public Listener(TaskCallbackHolder holder) {
        this.holder = holder;
    }

    public void onComplete(PendingTask<?> task) {
        // Only a normal completion cancels the held task; a canceled or failed task leaves it
        // running.
        if (!task.canceled && task.exception == null) {
            holder.pendingTask.cancel();
        }
    }
}
