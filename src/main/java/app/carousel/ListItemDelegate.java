package app.carousel;

import android.view.View;

/**
 * Boolean results report whether an event was handled; LongClickListener returns onLongPress's
 * result as consumed.
 */
public interface ListItemDelegate {
    boolean hasControls();

    int getLayoutStyle();

    int getActionCount();

    void onActionClick(ItemViewHolder holder, View view);

    boolean onFling(int direction, int velocity);

    boolean onLongPress(ItemViewHolder holder, View view);
}
