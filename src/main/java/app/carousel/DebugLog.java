package app.carousel;

import android.util.Log;

public final class DebugLog {
    public static final DebugLog instance = new DebugLog();
    private static final String TAG = "DebugLog";

    public static boolean isEnabled(int level) {
        // Log.isLoggable is true only for INFO and above unless the tag's level is changed by a
        // system property.
        return Log.isLoggable(TAG, level);
    }

    public void log(String message) {
        // Writes at DEBUG without checking isEnabled.
        Log.d(TAG, message);
    }
}
