package app.carousel;

import java.util.Collection;
import java.util.List;

/**
 * ids is stored as given, not copied.
 */
public abstract class ListItemBase {
    public final int[] ids;
    public final boolean attached;

    public ListItemBase(int[] ids, boolean attached) {
        this.ids = ids;
        this.attached = attached;
    }

    public ListItemBase(int[] ids) {
        // Items built without the flag are not attached.
        this(ids, false);
    }

    public void onItemChanged() {
    }

    /**
     * Empty by default, so overriding it is optional.
     */
    public void onUsageDataChanged(BluetoothDeviceSource source, List<? extends CarouselItem> oldList, List<? extends CarouselItem> newList, Collection<? extends CarouselItem> added, Collection<? extends CarouselItem> removed, boolean reordered) {
    }
}
