package app.carousel;

/**
 * Lazy resolver for the SelectionHolder. It uses the component's own scope when it is a
 * ScopeProvider, and otherwise the root scope.
 */
public final class SelectionResolver extends FunctionBase implements Invocable<SelectionHolder> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public SelectionResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final SelectionHolder invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (SelectionHolder) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(SelectionHolder.class), null, null);
    }
}
