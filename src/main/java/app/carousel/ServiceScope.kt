package app.carousel

import kotlinx.coroutines.CoroutineScope

class ServiceScope(val scope: CoroutineScope) {
    /**
     * Dismissing only reports the items as changed through ItemUpdates.
     */
    fun dismiss(items: List<CarouselItem>) = ItemUpdates.notifyChanged(items)
}
