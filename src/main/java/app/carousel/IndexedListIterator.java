/*
 * Walks an IndexedList in both directions by position, reading each element through get with a
 * cursor that sits between elements. The size is captured once when the iterator is built, so the
 * bounds in hasNext and next follow that snapshot, not the list's current size.
 */
package app.carousel;

import java.util.NoSuchElementException;

public final class IndexedListIterator<E> extends ListIteratorBase<Object> {

    public final IndexedList<E> list;
    public final int size;
    public int cursor;

    public IndexedListIterator(final IndexedList<E> list, final int n) {
        super();
        final int size = list.size();
        // A start position equal to size is accepted and puts the cursor after the last element;
        // for size 3, positions 0 through 3 pass.
        if (n < 0 || n > size) {
            throw new IndexOutOfBoundsException(IndexErrors.positionMessage(n, size, "index"));
        }
        this.size = size;
        this.cursor = n;
        this.list = list;
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads at the cursor and then advances, while previous steps back first, so next followed
        // by previous returns the same element.
        return list.get(cursor++);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (!this.hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--cursor);
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at 0.
        return cursor - 1;
    }
}
