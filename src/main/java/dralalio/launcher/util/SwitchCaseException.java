/*
 * Unchecked exception for an unexpected switch value, building its message lazily, e.g. "switch
 * default type error: case 3", or "case null" for null.
 */
package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchCaseException extends RuntimeException {
    public final Object value;

    public SwitchCaseException(Object value) {
        this.value = value;
    }

    @Override
    public String getMessage() {
        return Intrinsics.stringPlus("switch default type error: case ", this.value);
    }
}
