package app.carousel

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class TextMeasurer(@JvmField val context: Context) {
    /**
     * Each call builds a new oval drawable filled with the given color. Nothing is cached.
     */
    fun drawableFor(color: Int): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
