package app.carousel

import android.content.SharedPreferences

object ShortcutPreferences {
    @JvmStatic
    fun setBoolean(target: SharedPreferences, key: String, value: Boolean) {
        // apply changes the in-memory value at once and writes to disk later.
        target.edit().putBoolean(key, value).apply()
    }
}
