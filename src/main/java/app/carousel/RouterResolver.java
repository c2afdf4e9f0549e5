package app.carousel;

/**
 * Lazy resolver for the Router. It uses the component's own scope when it is a ScopeProvider, and
 * otherwise the root scope.
 */
public final class RouterResolver extends FunctionBase implements Invocable<Router> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public RouterResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final Router invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (Router) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(Router.class), null, null);
    }
}
