// Stand-in for the store's billing service: every request is answered "billing unavailable" (unpaid).
package app.carousel;

import android.os.Bundle;

public final class UnpaidBillingService implements BillingService {
    @Override
    public Bundle execute(int apiVersion, String packageName, String type, Bundle extraParams) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 3);
        response.putString("DEBUG_MESSAGE", "Billing is not available.");
        return response;
    }
}
