package app.carousel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHub {
    /**
     * Copy-on-write lets listeners subscribe or unsubscribe during publish without
     * ConcurrentModificationException.
     */
    public final List<EventListener> subscribers = new CopyOnWriteArrayList<>();

    public void publish() {
        for (EventListener listener : subscribers) {
            listener.onEvent(this);
        }
    }

    public interface EventListener {
        void onEvent(EventHub hub);

        void onEventBus(EventHub hub);
    }
}
