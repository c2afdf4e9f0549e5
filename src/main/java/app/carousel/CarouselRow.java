package app.carousel;

public final class CarouselRow extends Item implements CarouselAware, ItemHolder {
    public final CarouselItem item;
    public final String label;

    public CarouselRow(HostScope scope, CarouselItem item) {
        super(scope, 30, item.key.createId());
        this.item = item;
        this.label = item.getSortLabel();
    }

    @Override
    public void bind(ItemViewHolder holder) {
        ((LabeledTextViewHolder) holder).textView.setText(label);
    }

    @Override
    public CarouselItem getCarouselItem() {
        return item;
    }

    @Override
    public CarouselItem getItem() {
        return item;
    }

    @Override
    public boolean isSameAs(Item other) {
        return super.isSameAs(other) && other instanceof CarouselRow && label.equals(((CarouselRow) other).label);
    }
}
