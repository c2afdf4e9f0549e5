package app.carousel;

import kotlin.jvm.functions.Function2;

public final class Rules {
    private final Function2<HostScope, CarouselItem, Item> rowFactory;

    public Rules(Function2<HostScope, CarouselItem, Item> rowFactory) {
        this.rowFactory = rowFactory;
    }

    public Item create(HostScope scope, CarouselItem item) {
        return rowFactory.invoke(scope, item);
    }

    /**
     * Builds a fresh row for the item an existing row holds, through the same factory as create.
     */
    public Item recreate(HostScope scope, ItemHolder row) {
        return create(scope, row.getItem());
    }
}
