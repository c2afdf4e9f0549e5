package app.carousel;

/**
 * Lazy resolver for the EventHub. It uses the component's own scope when it is a ScopeProvider,
 * and otherwise the root scope.
 */
public final class EventBusResolver extends FunctionBase implements Invocable<EventHub> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public EventBusResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final EventHub invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (EventHub) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(EventHub.class), null, null);
    }
}
