/*
 * An adapter that accepts only Wrapped candidates; its unwrap and wrap read the wrapped value and
 * then throw.
 */
package app.carousel;

public final class ThrowingAdapter extends AdapterBase {

    @Override
    public final boolean accepts(final Candidate candidate) {
        // Any other candidate, including null, gives false.
        return candidate instanceof Wrapped;
    }

    @Override
    public final void unwrap(final Object candidate) {
        final Wrapper value = ((Wrapped) candidate).value;
        // always fails with a NullPointerException
        throw null;
    }

    @Override
    public final Wrapper wrap(final Object candidate) {
        final Wrapper value = ((Wrapped) candidate).value;
        // always fails with a NullPointerException
        throw null;
    }
}
