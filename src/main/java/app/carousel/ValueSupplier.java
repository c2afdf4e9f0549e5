package app.carousel;

public interface ValueSupplier {
    /**
     * The result type is unchecked. Callers cast to the type they expect.
     */
    Object getResult();
}
