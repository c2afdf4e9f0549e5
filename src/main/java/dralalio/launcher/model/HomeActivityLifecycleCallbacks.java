package dralalio.launcher.model;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import app.carousel.HomeLifecycleListener;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HomeActivityLifecycleCallbacks implements LifecycleEventObserver {
    /**
     * Copy-on-write lets listeners be added or removed while a notification loop runs.
     */
    public final CopyOnWriteArrayList<HomeLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    public int observedHash;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                // Remembers which owner started last, so a stop from an earlier owner is ignored.
                this.observedHash = source.hashCode();
                Iterator<HomeLifecycleListener> it = this.listeners.iterator();
                while (it.hasNext()) {
                    it.next().onHomeStart();
                }
                return;
            case ON_STOP:
                // only the owner that started last reports the stop
                if (source.hashCode() == this.observedHash) {
                    Iterator<HomeLifecycleListener> it2 = this.listeners.iterator();
                    while (it2.hasNext()) {
                        it2.next().onHomeStop();
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
