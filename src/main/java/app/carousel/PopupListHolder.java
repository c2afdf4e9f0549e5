package app.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Holds a popup's container, content view and list view, fixed at construction.
 */
public final class PopupListHolder {
    public final ViewGroup container;
    public final View contentView;
    public final ListView listView;

    public PopupListHolder(ViewGroup container, View contentView, ListView listView) {
        this.container = container;
        this.contentView = contentView;
        this.listView = listView;
    }
}
