package app.carousel

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat
import kotlin.math.roundToInt

/**
 * mutate() first, so the alpha change does not reach other drawables sharing the same constant
 * state.
 */
class AlphaDrawable(drawable: Drawable, fraction: Float) : DrawableWrapperCompat(drawable.mutate()) {
    init {
        // Example: fraction 0.5 gives alpha 128, since 127.5 rounds up.
        alpha = (255 * fraction).roundToInt()
    }
}
