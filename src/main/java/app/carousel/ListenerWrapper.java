package app.carousel;

/**
 * Passes each result to the delegate unchanged.
 */
public final class ListenerWrapper implements BillingResultListener {
    public final BillingResultListener delegate;

    public ListenerWrapper(BillingResultListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(BillingResult result) {
        delegate.onResult(result);
    }
}
