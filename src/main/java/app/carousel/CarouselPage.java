package app.carousel;

import java.util.Iterator;
import java.util.List;

public final class CarouselPage implements Iterable<CarouselItem> {
    public final int packedPosition;
    public final List<CarouselItem> items;

    public CarouselPage(int packedPosition, List<CarouselItem> items) {
        this.packedPosition = packedPosition;
        this.items = items;
    }

    @Override
    public Iterator<CarouselItem> iterator() {
        return items.iterator();
    }
}
