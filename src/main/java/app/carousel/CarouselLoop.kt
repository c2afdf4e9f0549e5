package app.carousel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class CarouselLoop(
    private val animatedView: View,
    private val titleView: TextView,
    private val imageView: ImageView,
    private val viewContext: TextMeasurer,
    private val repository: ItemRepository,
) {
    /**
     * Cycles endlessly through the current entry and the session items, showing each
     * item's title and colored icon. Returns at once when there is nothing to show.
     */
    suspend operator fun CoroutineScope.invoke() {
        // Items are loaded once, off the main thread; later changes to the store or sessions are
        // not picked up while the loop runs.
        val items = withContext(Dispatchers.IO) {
            val active = repository.store.currentRef()
                ?.let { repository.store.entry(it.id, needColor = true) }
            val rest = repository.sessions.get().items().toMutableList()
            buildList { active?.let(::add); addAll(rest) }
        }
        if (items.isEmpty()) return
        delay(600L)
        var idx = 0
        while (true) {
            ViewAnimations.pulse(animatedView, 300L)
            // Taking the index modulo the size wraps back to the first item after the last, so the
            // list repeats endlessly.
            val item = items[idx % items.size]
            titleView.text = item.title
            // An item without its own color falls back to grey.
            var color = item.color
            // A color of 0 counts as "no color", so a fully transparent black cannot be shown as
            // is.
            if (color == 0) {
                color = ContextCompat.getColor(viewContext.context, R.color.grey_600)
            }
            imageView.setImageDrawable(viewContext.drawableFor(color))
            idx++
            delay(1200L)
            // The pulse, title and icon for the next item wait until the fade animation has
            // finished.
            ViewAnimations.fade(animatedView, 250L).awaitEnd()
            delay(600L)
        }
    }
}
