package app.carousel

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/** Draws [inner] centred at [scale] of a fixed [width] x [height] box. */
class ScaledDrawable(private val inner: Drawable?, private val width: Int, private val height: Int, private val scale: Float) : Drawable() {
    /**
     * The intrinsic size is the fixed box, whatever the inner drawable's own size.
     */
    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight() = height

    override fun onBoundsChange(bounds: Rect) {
        // The inner gets scale times the bounds, centred; e.g. bounds 0,0,100,60 at 0.5 give
        // 25,15,75,45. Halving drops an odd pixel.
        val w = (bounds.width() * scale).toInt()
        val h = (bounds.height() * scale).toInt()
        inner?.setBounds(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2)
    }

    override fun draw(canvas: Canvas) {
        inner?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        inner?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        inner?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
