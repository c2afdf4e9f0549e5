package app.carousel;

public final class BillingResults {
    public static final BillingResult ERROR = new BillingResult();

    static {
        // Shared result with its fields set once, when the class is loaded.
        ERROR.responseCode = 6;
        ERROR.debugMessage = "An internal error occurred.";
    }
}
