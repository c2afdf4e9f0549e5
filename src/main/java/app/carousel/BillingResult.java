package app.carousel;

public final class BillingResult {
    public int responseCode;
    public String debugMessage;
}
