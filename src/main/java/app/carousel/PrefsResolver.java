package app.carousel;

import android.content.SharedPreferences;

/**
 * Lazy resolver for SharedPreferences. It uses the component's own scope when it is a
 * ScopeProvider, and otherwise the root scope.
 */
public final class PrefsResolver extends FunctionBase implements Invocable<SharedPreferences> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. The lookup is unqualified, so only one
     * SharedPreferences binding can be resolved here.
     */
    public PrefsResolver(KoinComponentLike koinComponentLike, ScopeQualifier qualifier, Invocable<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final SharedPreferences invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (SharedPreferences) (koinComponentLike instanceof ScopeProvider ? ((ScopeProvider) koinComponentLike).getScope() : koinComponentLike.getKoin().scopeRegistry.rootScope).get(ClassRefs.kotlinClass(SharedPreferences.class), null, null);
    }
}
