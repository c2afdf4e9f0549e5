/*
 * Checked exception for failed server exchanges that records whether a retry makes sense.
 * Subclasses pick a message and cause either directly or through a flag-driven constructor.
 */
package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

public class ServerConnectionException extends Exception {

    public final boolean retryable;

    public ServerConnectionException(boolean retryable, Throwable cause, String message) {
        super(message, cause);
        this.retryable = retryable;
    }

    public ServerConnectionException(boolean retryable, Throwable cause, String message, int flags) {
        // Bit 4 replaces the message with "Server connection exception: " plus the cause message,
        // or "no cause message". Bit 2 drops the cause. Flags 2 therefore keep the message and
        // null the cause.
        super(((flags & 4) != 0) ? Intrinsics.stringPlus("Server connection exception: ", ((flags & 2) != 0 || cause == null || (message = cause.getMessage()) == null) ? "no cause message" : message) : message, (flags & 2) != 0 ? null : cause);
        this.retryable = retryable;
    }
}
