package app.carousel;

/**
 * Lazy resolver for Rules. It uses the component's own scope when it is a ScopeProvider, and
 * otherwise the root scope.
 */
public final class RulesResolver extends FunctionBase implements Invocable<Rules> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public RulesResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final Rules invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (Rules) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(Rules.class), null, null);
    }
}
