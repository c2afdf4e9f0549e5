package app.carousel

import android.graphics.Rect
import android.view.View

object ViewUtils {
    @JvmStatic
    fun getViewBounds(view: View): Rect {
        val location = IntArray(2)
        // Screen coordinates: for example, a 100x40 view at (10, 20) gives Rect(10, 20, 110, 60).
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }
}
