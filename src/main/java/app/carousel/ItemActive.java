package app.carousel;

import java.util.List;

/**
 * Callback that receives a result string together with its list of items.
 */
public interface ItemActive {
    void onResult(String result, List<?> items);
}
