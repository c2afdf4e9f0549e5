package app.carousel

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.graphics.ColorUtils

class ThemeSource(private val context: Context) {
    /**
     * Built once, on first access. Later reads return the same FontStyles.
     */
    val fontStyle: FontStyles by lazy {
        FontStyles(
            Typeface.DEFAULT, Typeface.create(Typeface.DEFAULT, Typeface.ITALIC), Typeface.DEFAULT_BOLD,
            Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC), Typeface.create("sans-serif-light", Typeface.NORMAL),
            null, null, false, 96,
        )
    }

    var textScale: TextScale? = null

    /**
     * Each call returns a new Palette bound to this context.
     */
    fun palette() = Palette(context)

    class Palette(private val context: Context) {
        fun coinColor(withContrast: Boolean, interactive: Boolean): Int {
            val value = TypedValue()
            // Interactive coins use the theme accent color. Others use the foreground color.
            val attr = if (interactive) android.R.attr.colorAccent else android.R.attr.colorForeground
            // Falls back to gray when the theme lacks the attribute.
            val color = if (context.theme.resolveAttribute(attr, value, true)) value.data else Color.GRAY
            // With contrast, alpha is forced to 255, so a translucent theme color becomes fully
            // opaque.
            return if (withContrast) ColorUtils.setAlphaComponent(color, 255) else color
        }
    }
}
