package app.carousel;

import android.widget.TextView;

public final class LabeledTextViewHolder extends ItemViewHolder {
    public final TextView textView;

    public LabeledTextViewHolder(MoveListener listener, TextView view, int viewType) {
        // The last argument is true only for view type 30.
        super(listener, view, viewType, viewType == 30);
        textView = view;
    }
}
