package app.carousel;

public interface TaskContinuation {
    /**
     * Takes a raw PendingTask and gives back an untyped result.
     */
    Object cancelIfNeeded(PendingTask task);
}
