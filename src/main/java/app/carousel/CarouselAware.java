package app.carousel;

public interface CarouselAware {
    CarouselItem getCarouselItem();
}
