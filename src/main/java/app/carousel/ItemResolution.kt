package app.carousel

/**
 * When home rows are ordered, priority sorts first and sortIndex second.
 */
open class ItemResolution(val host: BaseFeature, val priority: Int, val sortIndex: Int)

class DrawableItemResolution(host: BaseFeature, priority: Int, sortIndex: Int, val iconRes: Int, val item: CarouselItem) :
    ItemResolution(host, priority, sortIndex)
