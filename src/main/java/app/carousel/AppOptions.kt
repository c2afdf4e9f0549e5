package app.carousel

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.LauncherActivityInfo
import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import dralalio.launcher.savesystem.Database
import java.io.ByteArrayOutputStream
import java.text.Normalizer
import kotlinx.coroutines.CoroutineScope

class OverrideEntry(@JvmField val categoryName: String?)

class AppOptions(val overrideEntry: OverrideEntry?, val iconLoader: IconLoader, val isIconCacheEnabled: Boolean)

class IconResult(@JvmField val iconBytes: Any?, @JvmField val iconVersion: Int)

class IconLoader(private val context: Context) {
    private val cache = HashMap<String, IconResult>()

    fun load(info: LauncherActivityInfo, ref: ItemRef, override: OverrideEntry?, payload: BaseValueDecoder?, useCache: Boolean): IconResult? {
        // The key includes the version code, so an app update misses the old cache entry.
        val key = "${info.componentName.flattenToShortString()}:${ref.versionCode}"
        // Only map access holds the lock, so two threads can both build the same icon.
        if (useCache) synchronized(cache) { cache[key] }?.let { return it }
        val icon = info.getIcon(context.resources.displayMetrics.densityDpi) ?: return null
        // A drawable with no intrinsic size cannot become a bitmap, so return null instead.
        if (icon.intrinsicWidth <= 0 || icon.intrinsicHeight <= 0) return null
        val out = ByteArrayOutputStream()
        // PNG is lossless, and the quality argument 100 has no effect on it.
        icon.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
        val result = IconResult(out.toByteArray(), ref.versionCode.toInt())
        // Null results are never cached, so a failed load is retried next time.
        if (useCache) synchronized(cache) { cache[key] = result }
        return result
    }
}

class CategoryResolver(load: () -> Map<String, Long>) {
    /**
     * The loader runs once, on first access, and lazy() synchronizes that first call by default.
     */
    @JvmField val categoryMap: Lazy<Map<String, Long>> = lazy(load)
}

class ItemCollection {
    /**
     * Grows without limit, and every distinct input stays cached.
     */
    private val cache = HashMap<String, String>()

    fun normalize(text: String, keepCase: Boolean = false): String = synchronized(cache) {
        // The key is prefixed with keepCase, so the cased and lowercased forms of a text are
        // stored apart.
        cache.getOrPut("$keepCase$text") {
            // NFD splits accents into combining marks, and \p{Mn} then removes them. Example: "
            // Café " becomes "Cafe".
            val plain = Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
            // Kotlin's lowercase() uses the root locale, so the result does not depend on the
            // device language.
            if (keepCase) plain else plain.lowercase()
        }
    }
}

object IterableUtils {
    /**
     * Only a Collection reports a size. Any other iterable gives default without being walked.
     */
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

class Preferences(private val prefs: SharedPreferences) {
    /**
     * Returns null for an absent key, so a stored 0 is told apart from no value.
     */
    fun getLong(key: String): Long? = if (prefs.contains(key)) prefs.getLong(key, 0L) else null
}

class SaveSystemImpl(val context: Context, val preferences: Preferences, val scope: CoroutineScope, val database: Database)
