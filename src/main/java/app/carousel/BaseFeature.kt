package app.carousel

import kotlinx.coroutines.CoroutineScope

abstract class BaseFeature(appScope: AppScope, val dismisser: ServiceScope) {
    val scope: CoroutineScope = dismisser.scope
    val host: BaseFeature get() = this

    abstract val items: List<CarouselItem>

    abstract fun resolveItem(e: CarouselItem): ItemResolution?
}
