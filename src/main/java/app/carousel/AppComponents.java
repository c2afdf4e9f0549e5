package app.carousel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppComponents {
    /**
     * Copy-on-write lets publish iterate while listeners are added or removed.
     */
    public final List<ListItemBase> listeners = new CopyOnWriteArrayList<>();
    public final Map<Object, BluetoothDeviceSource> sources = new ConcurrentHashMap<>();
    private final DeviceSource devices = new DeviceSource();

    public void register(ListItemBase listener) {
        // Registering the same listener twice leaves one entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void track(BaseSwipeItem screen) {
        register(screen);
    }

    public void untrack(BaseSwipeItem screen) {
        // Removing a screen that was never tracked does nothing.
        listeners.remove(screen);
    }

    public DeviceSource deviceSource() {
        return devices;
    }

    /**
     * An unknown key gives an empty source, which is not stored in the map.
     */
    public BluetoothDeviceSource loadItem(Object key) {
        BluetoothDeviceSource source = sources.get(key);
        return source != null ? source : new BluetoothDeviceSource(Collections.emptyList());
    }

    public BluetoothDeviceSource publish(Object key, List<CarouselItem> items) {
        // Read the old list before the put, so the diff compares against the previous state.
        List<CarouselItem> oldList = loadItem(key).getKey();
        // Stores a copy, so later changes to the caller's list do not reach the source.
        BluetoothDeviceSource source = new BluetoothDeviceSource(new ArrayList<>(items));
        sources.put(key, source);
        List<CarouselItem> added = new ArrayList<>(items);
        // removeAll uses equals. Example: old [A, B] and new [B, C] give added [C] and removed
        // [A].
        added.removeAll(oldList);
        List<CarouselItem> removed = new ArrayList<>(oldList);
        removed.removeAll(items);
        // True when no item was added or removed but the lists differ, e.g. [A, B] to [B, A], or
        // [A, A] to [A].
        boolean reordered = added.isEmpty() && removed.isEmpty() && !oldList.equals(items);
        // Every listener gets the stored copy as the new list, not the caller's items.
        for (ListItemBase listener : listeners) {
            listener.onUsageDataChanged(source, oldList, source.getKey(), added, removed, reordered);
        }
        return source;
    }

    public static final class DeviceSource {
        public final List<CarouselItem> devices = new CopyOnWriteArrayList<>();
        public boolean ready;

        public boolean isReady() {
            return ready;
        }
    }
}
