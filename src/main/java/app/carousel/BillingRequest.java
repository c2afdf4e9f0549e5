package app.carousel;

public final class BillingRequest {
    public final String type;

    public BillingRequest(String type) {
        this.type = type;
    }
}
