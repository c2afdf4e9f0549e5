/*
 * Callback that receives a billing result with its list of purchases.
 */
package app.carousel;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> list);
}
