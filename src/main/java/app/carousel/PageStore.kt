package app.carousel

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageStore(private val preferences: SharedPreferences) {
    /**
     * The read runs on the IO dispatcher. A missing or null value gives fallback.
     */
    suspend fun load(key: String, fallback: String): String =
        withContext(Dispatchers.IO) { preferences.getString(key, fallback) ?: fallback }
}
