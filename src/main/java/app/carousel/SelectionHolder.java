package app.carousel;

import androidx.lifecycle.MutableLiveData;

public final class SelectionHolder {
    public final MutableLiveData<Object> navigatorState = new MutableLiveData<>();
    public Object pending;
    public BaseSwipeItem current;
    public boolean loaded;

    /**
     * Drops a current item that is no longer active and marks nothing loaded; a null or active one
     * is kept.
     */
    public void refresh() {
        if (current != null && !current.active) {
            current = null;
            loaded = false;
        }
    }
}
