package app.carousel;

/**
 * A Candidate holding one Wrapper, fixed at construction.
 */
public final class Wrapped implements Candidate {
    public final Wrapper value;

    public Wrapped(Wrapper value) {
        this.value = value;
    }
}
