package app.carousel;

import java.util.Iterator;

public final class MappedIterable<T, R> implements ElementSequence<R> {
    public final ElementSequence<T> source;
    public final ActionFunction<T, R> transform;

    public MappedIterable(ElementSequence<? extends T> source, ActionFunction<? super T, ? extends R> transform) {
        this.source = (ElementSequence<T>) source;
        this.transform = (ActionFunction<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, MappedMarker {
            public final Iterator<T> iterator = MappedIterable.this.source.iterator();

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                return MappedIterable.this.transform.apply(this.iterator.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
