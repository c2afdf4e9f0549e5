package app.carousel;

/**
 * Carries one ItemActive callback. The reference is fixed at construction.
 */
public final class TransactionRequest {
    public final ItemActive callback;

    public TransactionRequest(ItemActive callback) {
        this.callback = callback;
    }
}
