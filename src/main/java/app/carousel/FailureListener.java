package app.carousel;

/**
 * Single callback that receives the exception of a failed operation.
 */
public interface FailureListener {
    void onError(Exception exception);
}
