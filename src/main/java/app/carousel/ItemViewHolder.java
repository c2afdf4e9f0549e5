package app.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public ItemViewHolder(MoveListener listener, View view, int viewType, boolean clickable) {
        this(view);
        if (clickable) {
            // Only clickable holders get click and long-click handling; focus and attach callbacks
            // are always bound.
            listener.bindClickListener(this, view);
            listener.bindLongClickListener(this, view);
        }
        view.setOnFocusChangeListener((v, hasFocus) -> listener.onFocusChanged(this, hasFocus));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { listener.onViewAttached(ItemViewHolder.this); }
            @Override public void onViewDetachedFromWindow(View v) { listener.onViewDetached(ItemViewHolder.this); }
        });
    }

    public static final class Companion {
        public ItemViewHolder create(MoveListener adapter, ViewGroup parent, int viewType) {
            switch (viewType) {
                // Type 6 inflates the media card layout into an ImageTarget.
                case 6:
                    return new ImageTarget(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_control, parent, false), viewType);
                case 27:
                case 28: {
                    // Two stacked TextViews, added in this order, for TextViewHolder.
                    LinearLayout layout = new LinearLayout(parent.getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(new TextView(parent.getContext()));
                    layout.addView(new TextView(parent.getContext()));
                    return new TextViewHolder(adapter, layout, viewType);
                }
                case 30:
                case 31:
                    return new LabeledTextViewHolder(adapter, new TextView(parent.getContext()), viewType);
                // Any other view type gets a clickable, empty FrameLayout.
                default:
                    return new ItemViewHolder(adapter, new FrameLayout(parent.getContext()), viewType, true);
            }
        }
    }
}
