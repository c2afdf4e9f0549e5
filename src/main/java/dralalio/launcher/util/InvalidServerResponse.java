/*
 * Non-retryable server exception for a response that could not be used.
 */
package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidServerResponse extends ServerConnectionException {
    public InvalidServerResponse() {
        // Flags 3 drop the cause (bit 1) and build the message (bit 2). With no cause this gives
        // "Invalid server response: no cause message".
        this(null, null, 3);
    }
    public InvalidServerResponse(Throwable cause, String message) {
        super(false, cause, message);
    }
    public InvalidServerResponse(Throwable cause, String message, int flags) {
        super(false, (flags & 1) != 0 ? null : cause, (flags & 2) != 0 ? Intrinsics.stringPlus("Invalid server response: ", ((flags & 1) != 0 || cause == null || (message = cause.getMessage()) == null) ? "no cause message" : message) : null);
    }
}
