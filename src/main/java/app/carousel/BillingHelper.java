package app.carousel;

import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {
    public static final int apiVersion = 9;

    /**
     * A null bundle maps to 6, a missing code to 0, and a non-Integer code to 6.
     */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) return 0;
        // A code of another type, e.g. a Long, maps to 6 and is not converted.
        return code instanceof Integer ? (Integer) code : 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        // Never returns null. A null bundle, a missing message or a non-String value all give an
        // empty string.
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
