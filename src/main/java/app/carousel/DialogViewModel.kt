package app.carousel

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialogViewModel(preferences: SharedPreferences, val analytics: Analytics) {
    val dialogs = Dialogs(preferences)

    /**
     * The write runs on the IO dispatcher because setShowing commits synchronously.
     */
    suspend fun showDialog() {
        withContext(Dispatchers.IO) { dialogs.setShowing(true) }
    }

    class Dialogs(private val preferences: SharedPreferences) {
        fun isDialogShowing(): Boolean = preferences.getBoolean(SHOWING, false)

        fun setShowing(showing: Boolean) {
            // commit() blocks until the value is written, unlike the apply() in markDialog.
            preferences.edit().putBoolean(SHOWING, showing).commit()
        }

        fun markDialog(id: String, answered: Boolean) {
            // Each id gets its own key, ANSWERED followed by the id, so "x" is stored under
            // ANSWERED + "x".
            preferences.edit().putBoolean(ANSWERED + id, answered).apply()
        }
    }

    companion object {
        /**
         * Renaming either key loses values already stored under the old name.
         */
        const val SHOWING = "dralalio.launcher.key.NOTIF_DIALOG_SHOWING"
        const val ANSWERED = "dralalio.launcher.key.NOTIF_DIALOG_ANSWERED_"
    }
}
