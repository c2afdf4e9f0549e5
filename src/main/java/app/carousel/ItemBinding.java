package app.carousel;

import android.view.View;

public interface ItemBinding extends Comparable {
    LayoutSpec getLayout();

    void onClick(ItemViewHolder holder, View view);

    final class DefaultImpls {
        public static int compareTo(ItemBinding binding, Item other) {
            // Orders by id; the binding must also be an Item, or the cast throws.
            return Long.compare(((Item) binding).id, other.id);
        }
    }
}
