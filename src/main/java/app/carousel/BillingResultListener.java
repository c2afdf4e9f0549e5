package app.carousel;

public interface BillingResultListener {
    void onResult(BillingResult result);
}
