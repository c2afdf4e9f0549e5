package app.carousel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Callbacks for binding clicks and for tracking attach, detach and focus of item view holders.
 */
public interface SelectionListener {
    void bindClickListener(ItemViewHolder holder, View clickView);

    void bindLongClickListener(ItemViewHolder holder, View clickView);

    void onViewAttached(ItemViewHolder holder);

    void onViewDetached(ItemViewHolder holder);

    void onFocusChanged(ItemViewHolder holder, boolean hasFocus);

    boolean isSelectable(Item item);

    Item getItemForHolder(RecyclerView.ViewHolder holder);
}
