package app.carousel;

import android.content.Context;
import android.widget.Toast;

public final class ErrorReporter {
    public static void report(Throwable throwable, Object extra) {
        ErrorLogger.log(throwable, null);
    }

    /**
     * The toast always shows, even when throwable is null and nothing is logged.
     */
    public static void report(Context context, int messageRes, Context toastContext, int duration, Throwable throwable, Object extra) {
        if (throwable != null) ErrorLogger.log(throwable, null);
        Toast.makeText(toastContext, context.getString(messageRes), duration).show();
    }
}
