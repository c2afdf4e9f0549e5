/*
 * Non-retryable server exception recording an HTTP response code. Flags 2 keep the message
 * "Unhandled HTTP response code: 503" as given and drop the cause.
 */
package dralalio.launcher.util;

import kotlin.jvm.internal.Intrinsics;

public final class HttpException extends ServerConnectionException {

    public final int responseCode;

    public HttpException(int responseCode, String url) {
        super(false, null, Intrinsics.stringPlus("Unhandled HTTP response code: ", Integer.valueOf(responseCode)), 2);
        this.responseCode = responseCode;
    }
}
