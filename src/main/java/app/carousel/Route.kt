package app.carousel

/**
 * An item holder whose item can be swapped through setItem.
 */
interface Route {
    val item: CarouselItem

    fun setItem(event: CarouselItem)
}
