package app.carousel;

import java.util.AbstractList;

/**
 * Always empty: every get throws, and AbstractList rejects add and set.
 */
public final class EmptyLists extends AbstractList<Object> implements ValueSource<Object> {
    public static final EmptyLists EMPTY = new EmptyLists();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
