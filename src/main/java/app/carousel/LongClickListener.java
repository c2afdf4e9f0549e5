package app.carousel;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    private final ItemViewHolder holder;
    private final CarouselAdapter adapter;

    public LongClickListener(ItemViewHolder holder, CarouselAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        Item item = adapter.getItemForHolder(holder);
        // Items that are not ListItemDelegate, including null, leave the long click unconsumed.
        return item instanceof ListItemDelegate && ((ListItemDelegate) item).onLongPress(holder, view);
    }
}
