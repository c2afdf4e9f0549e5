package app.carousel

import java.util.concurrent.CopyOnWriteArrayList

object ItemUpdates {
    /**
     * Copy-on-write, so listeners may add or remove themselves while being notified.
     */
    val listeners = CopyOnWriteArrayList<(List<CarouselItem>) -> Unit>()

    fun notifyChanged(items: List<CarouselItem>) = listeners.forEach { it(items) }
}
