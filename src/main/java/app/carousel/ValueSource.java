package app.carousel;

import java.util.List;
import java.util.RandomAccess;

/**
 * RandomAccess tells callers that get(index) is fast, so indexed loops suit it.
 */
public interface ValueSource<E> extends List<E>, RandomAccess {
}
