package app.carousel

import android.content.SharedPreferences
import java.util.UUID

class UsageReport(private val preferences: SharedPreferences) {
    /**
     * The first read with nothing stored makes a random UUID and saves it, so later reads return
     * the same id.
     */
    var id: String
        get() = preferences.getString(REPORT_ID, null) ?: generateId().also { id = it }
        set(value) = preferences.edit().putString(REPORT_ID, value).apply()

    fun generateId(): String = UUID.randomUUID().toString()

    override fun toString() = id

    private companion object {
        const val REPORT_ID = "dralalio.launcher.key.USAGE_REPORT_ID"
    }
}

class UsageRefresh

class InjectedService

class AddFavoriteAction
