package app.carousel;

import android.widget.TextView;

public final class CarouselRow extends Item implements CarouselAware, ItemHolder {
    public final CarouselItem item;
    public final String label;
    public final int iconRes;

    public CarouselRow(HostScope scope, CarouselItem item) {
        // The item's packed key becomes the row id, and the row gets no icon.
        this(scope, item, item.key.createId(), 0);
    }

    /** A feature's row of the item, under the feature's own id, with the feature's icon. */
    public CarouselRow(HostScope scope, CarouselItem item, long id, int iconRes) {
        super(scope, 30, id);
        this.item = item;
        // The label is copied once, so a later change on the item does not update this row.
        this.label = item.getLabel();
        this.iconRes = iconRes;
    }

    @Override
    public void bind(ItemViewHolder holder) {
        TextView textView = ((LabeledTextViewHolder) holder).textView;
        textView.setText(label);
        // An iconRes of 0 shows no start drawable.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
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
        // Rows with the same id but different labels are not the same.
        return super.isSameAs(other) && other instanceof CarouselRow && label.equals(((CarouselRow) other).label);
    }
}
