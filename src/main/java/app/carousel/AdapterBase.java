package app.carousel;

public abstract class AdapterBase {
    public abstract boolean accepts(Candidate candidate);

    public abstract void unwrap(Object candidate);

    public abstract Wrapper wrap(Object candidate);
}
