package app.carousel;

import android.os.Bundle;

/**
 * Implementations receive an event name and a Bundle of parameters.
 */
public interface EventListener {
    void logEventAndAwait(String name, Bundle params);
}
