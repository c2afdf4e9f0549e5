package app.carousel;

import android.view.ViewGroup;
import android.widget.TextView;

public final class TextViewHolder extends ItemViewHolder {
    public final TextView primaryTextView;
    public final TextView secondaryTextView;

    public TextViewHolder(MoveListener listener, ViewGroup view, int viewType) {
        super(listener, view, viewType, false);
        // Relies on the layout's child order. Children 0 and 1 must both be TextViews, or these
        // casts throw.
        primaryTextView = (TextView) view.getChildAt(0);
        secondaryTextView = (TextView) view.getChildAt(1);
    }
}
