/*
 * Checked exception carrying a BillingResult. Its message comes from ResultMessages.describe,
 * falling back to "result is null" when the result or its description is null. isRetryable decides
 * from the response code.
 */
package dralalio.launcher.util;

import app.carousel.BillingResult;
import kotlin.jvm.internal.Intrinsics;
import carousel.ResultMessages;

public final class BRException extends Exception {
    public final BillingResult result;

    private static String messageOf(BillingResult result) {
        String str;
        if (result != null) {
            str = ResultMessages.describe(result);
        }
        else {
            str = null;
        }
        if (str == null) {
            str = "result is null";
        }
        return str;
    }

    public BRException(BillingResult result) {
        super(messageOf(result));
        this.result = result;
    }

    public final boolean isRetryable() {
        BillingResult apiResult = this.result;
        Object obj;
        if (apiResult == null) {
            obj = Boolean.FALSE;
        }
        else {
            obj = apiResult.responseCode;
        }
        // areEqual compares by equals after boxing, so only response codes 6 and 2 return true. A
        // null result compares Boolean.FALSE, which matches neither.
        if (Intrinsics.areEqual(obj, 6) || Intrinsics.areEqual(obj, 2)) {
            return true;
        }
        return false;
    }
}
