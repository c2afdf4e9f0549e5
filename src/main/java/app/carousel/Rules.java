package app.carousel;

import kotlin.jvm.functions.Function2;

public final class Rules {
    private final Function2<HostScope, CarouselItem, Item> rowFactory;

    public Rules(Function2<HostScope, CarouselItem, Item> rowFactory) {
        this.rowFactory = rowFactory;
    }

    public Item recreate(HostScope scope, ItemHolder row) {
        return rowFactory.invoke(scope, row.getItem());
    }
}
