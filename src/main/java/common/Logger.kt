package common

import android.util.Log

object Logger {
    fun warn(message: String) {
        // Every warning shares the Launcher tag, so one logcat filter catches them all.
        Log.w("Launcher", message)
    }
}
