package app.carousel;

public interface ItemResolver {
    /**
     * Resolves an item from a source using the given options.
     */
    public ResolvedItem resolve(final ItemSource source, final ResolvedItem.Options options);

    public boolean isResolvable(final ItemSource source);
}
