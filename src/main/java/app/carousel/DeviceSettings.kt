package app.carousel

import android.content.SharedPreferences

class DeviceSettings(private val prefs: SharedPreferences) {
    /**
     * True if any bit of flag is stored. Example: stored 0b101 and flag 0b100 give true.
     */
    fun isFlagSet(flag: Long): Boolean = prefs.getLong(KEY_FLAGS, 0L) and flag != 0L

    fun setFlag(flag: Long, set: Boolean) {
        val flags = prefs.getLong(KEY_FLAGS, 0L)
        // Sets or clears only the given bits and keeps the others. Example: 0b101 with 0b001
        // cleared gives 0b100.
        prefs.edit().putLong(KEY_FLAGS, if (set) flags or flag else flags and flag.inv()).apply()
    }

    companion object {
        const val KEY_FLAGS = "dralalio.launcher.key.DEVICE_FLAGS"
    }
}
