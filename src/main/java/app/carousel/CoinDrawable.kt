package app.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class CoinDrawable(
    context: Context,
    private val text: String,
    private val textColor: Int,
    private val padding: Int,
    private val colorProvider: Int,
    private val scale: Float,
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    override fun draw(canvas: Canvas) {
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        // The radius comes from the shorter side. Example: 100x80 bounds, scale 1 and padding 4
        // give 80/2 - 4 = 36.
        val radius = minOf(bounds.width(), bounds.height()) / 2f * scale - padding
        paint.color = colorProvider
        canvas.drawCircle(cx, cy, radius, paint)
        paint.color = textColor
        // Text size follows the radius, so the text scales with the coin.
        paint.textSize = radius
        // Shifting by half of descent plus ascent centers the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always TRANSLUCENT, because the area outside the circle is left undrawn.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
