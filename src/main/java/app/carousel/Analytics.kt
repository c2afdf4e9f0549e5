package app.carousel

import android.content.SharedPreferences
import android.util.Log

class Analytics(private val preferences: SharedPreferences) {
    /**
     * Off until the preference is stored as true.
     */
    fun isEnabled(): Boolean = preferences.getBoolean(ANALYTICS_ENABLED, false)

    fun logEvent(name: String) {
        // While disabled, events are dropped, not queued.
        if (isEnabled()) Log.i("Analytics", name)
    }

    /**
     * Logs the event as dismiss_ followed by the dialog name.
     */
    fun dismiss(dialog: String) = logEvent("dismiss_$dialog")

    companion object {
        const val ANALYTICS_ENABLED = "dralalio.launcher.key.ANALYTICS_ENABLED"
    }
}
