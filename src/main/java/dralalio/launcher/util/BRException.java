package dralalio.launcher.util;

import carousel.ApiResult;
import app.carousel.Intrinsics;
import carousel.ResultMessages;

public final class BRException extends Exception {
    public final ApiResult result;

    /**
     * Falls back to a fixed text when there is no result or describe gives null, so the message is
     * never null.
     */
    private static String messageOf(ApiResult result) {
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

    public BRException(ApiResult result) {
        super(messageOf(result));
        this.result = result;
    }

    /**
     * A null result counts as not retryable. Only error codes 6 and 2 are treated as retryable.
     */
    public final boolean isRetryable() {
        ApiResult apiResult = this.result;
        Object obj;
        if (apiResult == null) {
            obj = Boolean.FALSE;
        }
        else {
            obj = apiResult.errorCode;
        }
        if (Intrinsics.isErrorCode(obj, 6) || Intrinsics.isErrorCode(obj, 2)) {
            return true;
        }
        return false;
    }
}
