package app.carousel;

import android.content.Context;

/**
 * Lazy resolver for the Context. It uses the component's own scope when it is a ScopeProvider, and
 * otherwise the root scope.
 */
public final class ContextResolver extends FunctionBase implements Invocable<Context> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are accepted but ignored. Lookups always pass null for both.
     */
    public ContextResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final Context invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (Context) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(Context.class), null, null);
    }
}
