package app.carousel;

/**
 * Lazy resolver for AppComponents. It uses the component's own scope when it is a ScopeProvider,
 * and otherwise the root scope.
 */
public final class ManagerResolver extends FunctionBase implements Invocable<AppComponents> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public ManagerResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final AppComponents invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (AppComponents) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(AppComponents.class), null, null);
    }
}
