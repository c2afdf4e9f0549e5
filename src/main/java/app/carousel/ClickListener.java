package app.carousel;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    private final CarouselAdapter adapter;
    private final ItemViewHolder holder;

    public ClickListener(CarouselAdapter adapter, ItemViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The item is looked up on every click, not when the listener is created.
        Item item = adapter.getItemForHolder(holder);
        // ItemBinding.onClick runs only when handleClick returns false.
        if (item != null && !item.handleClick(holder, view) && item instanceof ItemBinding) {
            ((ItemBinding) item).onClick(holder, view);
        }
    }
}
