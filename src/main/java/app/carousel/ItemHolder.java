package app.carousel;

/**
 * Anything that can hand back its CarouselItem.
 */
public interface ItemHolder {
    CarouselItem getItem();
}
