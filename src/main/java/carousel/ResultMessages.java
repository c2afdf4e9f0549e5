package carousel;

import app.carousel.BillingResult;

public final class ResultMessages {
    /**
     * Indexed by response code plus 3: index 0 holds code -3, index 3 holds code 0 (OK), and index
     * 11 holds code 8.
     */
    private static final String[] NAMES = {"SERVICE_TIMEOUT", "FEATURE_NOT_SUPPORTED", "SERVICE_DISCONNECTED", "OK",
            "USER_CANCELED", "SERVICE_UNAVAILABLE", "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE", "DEVELOPER_ERROR",
            "ERROR", "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};

    public static String describe(BillingResult result) {
        int code = result.responseCode;
        // Codes -3 to 8 use the table, 12 has its own name, and any other code prints as a number.
        String name = code >= -3 && code <= 8 ? NAMES[code + 3] : code == 12 ? "NETWORK_ERROR" : String.valueOf(code);
        return "Response Code: " + name + ", Debug Message: " + result.debugMessage;
    }
}
