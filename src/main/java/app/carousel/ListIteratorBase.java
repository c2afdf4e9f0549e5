package app.carousel;

import java.util.ListIterator;

/**
 * Read-only iterator. Every mutating call throws, and the methods are final so subclasses cannot
 * enable them.
 */
public abstract class ListIteratorBase<T> implements ListIterator<T> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(T e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(T e) {
        throw new UnsupportedOperationException();
    }
}
