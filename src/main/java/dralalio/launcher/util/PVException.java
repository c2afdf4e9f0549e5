/*
 * Checked exception for an integer error code with a category. The code fixes the message, whether
 * it is retryable and whether it means success.
 */
package dralalio.launcher.util;

import kotlin.collections.ArraysKt;
import carousel.ErrorCategory;
import kotlin.jvm.internal.Intrinsics;

public final class PVException extends Exception {
    public final int code;
    public final boolean retryable;
    public final ErrorCategory category;
    public final boolean success;

    private static String messageOf(int code, Throwable th) {
        String str;
        StringBuilder sb = new StringBuilder("Error code ");
        sb.append(code);
        if (th != null) {
            str = th.getMessage();
            if (str != null) {
                str = Intrinsics.stringPlus(": ", str);
            }
            else {
                str = null;
            }
        }
        else {
            str = null;
        }
        if (str == null) {
            str = ": No message attached.";
        }
        sb.append(str);
        return sb.toString();
    }

    public PVException(int code, ErrorCategory category, Throwable th) {
        // Message is "Error code " plus the code and either ": " with the cause message or ": No
        // message attached.", e.g. "Error code 4: timeout".
        super(messageOf(code, th), th);
        this.code = code;
        this.category = category;
        Integer[] arrayOf = {7, 4, 2, 3, 9, 10};
        // Only codes 7, 4, 2, 3, 9 and 10 are retryable, and success is set only for code 0.
        this.retryable = ArraysKt.contains(arrayOf, code);
        this.success = (code == 0) ? true : false;
    }
}
