package app.carousel;

public final class TaskCallbackHolder {
    public final PendingTask<?> pendingTask;

    /**
     * Copies the source's task reference once; later changes to source.task are not seen.
     */
    public TaskCallbackHolder(TaskSource<?> source) {
        this.pendingTask = source.task;
    }
}
