package app.carousel;

/**
 * Lazy resolver for the DialogHost. It uses the component's own scope when it is a ScopeProvider,
 * and otherwise the root scope.
 */
public final class NavigatorResolver extends FunctionBase implements Invocable<DialogHost> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public NavigatorResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final DialogHost invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (DialogHost) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(DialogHost.class), null, null);
    }
}
