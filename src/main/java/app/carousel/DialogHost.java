package app.carousel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DialogHost {
    public final CarouselAdapter adapter;
    public final ArrayDeque<BaseSwipeItem> backStack = new ArrayDeque<>();
    public BaseSwipeItem current;
    public final Session session = new Session();
    public final Set<ItemKey> pendingKeys = new LinkedHashSet<>();
    private final SelectionTarget primary = new SelectionTarget();
    private final SelectionTarget secondary = new SelectionTarget();
    private List<Item> items;

    public DialogHost(CarouselAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseSwipeItem getCurrent() {
        return current;
    }

    public boolean canNavigate() {
        return !backStack.isEmpty();
    }

    public boolean canNavigateTo(BaseSwipeItem screen) {
        return backStack.contains(screen);
    }

    public void setItems(List<Item> items, boolean animate) {
        this.items = items;
        show();
    }

    public void notifyItemChanged(int index) {
        // Does nothing before the first setItems.
        if (items != null) {
            show();
            // Refreshes the whole list first, then notifies only the row holding items[index].
            adapter.notifyItemChanged(adapter.items.indexOf(items.get(index)));
        }
    }

    // The rows keep the order of the list.
    private void show() {
        // Each item's position is its list index, set before the adapter gets the list.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).position = i;
        }
        adapter.items.replaceAll(items);
    }

    public SelectionTarget primarySheet() {
        return primary;
    }

    public SelectionTarget secondarySheet() {
        return secondary;
    }

    public static final class Session {
        public final Carousel carousel = new Carousel();
    }

    public static final class Carousel {
        public final List<CarouselPage> pages = new ArrayList<>();

        public List<CarouselPage> getPages() {
            return pages;
        }
    }

    public static final class SelectionTarget {
        public final Set<ItemKey> keys = new LinkedHashSet<>();
        public final List<ItemPosition> positions = new ArrayList<>();

        /**
         * Replaces the selection instead of merging it. The LinkedHashSet drops duplicate keys and
         * keeps the order in which keys first appear.
         */
        public void applySelection(Collection<ItemKey> selected, List<ItemPosition> selectedPositions) {
            keys.clear();
            keys.addAll(selected);
            positions.clear();
            positions.addAll(selectedPositions);
        }
    }
}
