/*
 * Lazy sequence view that applies a transform to each element of a source sequence as it is read.
 * Nothing is computed until next is called, and each iterator call starts a fresh pass over the
 * source.
 */
package app.carousel;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class MappedIterable<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public MappedIterable(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        // Holds its own source iterator, so two iterators over the same view advance
        // independently. Because hasNext is delegated directly, the mapped length equals the
        // source length.
        final class MappingIterator implements Iterator<R>, KMappedMarker {
            public final Iterator<T> iterator = MappedIterable.this.source.iterator();

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public R next() {
                return MappedIterable.this.transform.invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                // Removal through the mapped iterator is rejected rather than passed on to the
                // source.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
