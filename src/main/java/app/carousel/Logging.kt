package app.carousel

import android.util.Log

object Logger {
    private const val TAG = "Launcher"

    fun d(format: String, vararg args: Any?) {
        // String.format uses the default locale and throws if the format and args do not match.
        Log.d(TAG, String.format(format, *args))
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}

object ErrorLogger {
    @JvmStatic
    fun log(e: Throwable, message: String?) {
        // Uses the same tag as Logger; message may be null.
        Log.e("Launcher", message, e)
    }
}

object CrashHandlerHolder {
    @JvmStatic
    fun logError(e: Throwable) = ErrorLogger.log(e, null)
}

/**
 * message defaults to null.
 */
fun logException(e: Throwable, message: String? = null) = ErrorLogger.log(e, message)
