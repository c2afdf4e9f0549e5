package app.carousel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazy resolver for the SelectionHolder. It uses the component's own scope when it is a
 * ScopeProvider, and otherwise the root scope.
 */
public final class SelectionResolver extends Lambda<SelectionHolder> implements Function0<SelectionHolder> {
    public final KoinComponentLike $this_inject;

    /**
     * The qualifier and parameters are unused. Every lookup is unqualified and takes no
     * parameters.
     */
    public SelectionResolver(KoinComponentLike koinComponentLike, Qualifier qualifier, Function0<?> parameters) {
        super(0);
        this.$this_inject = koinComponentLike;
    }

    @Override
    public final SelectionHolder invoke() {
        KoinComponentLike koinComponentLike = this.$this_inject;
        return (SelectionHolder) (koinComponentLike instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponentLike).getScope() : koinComponentLike.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SelectionHolder.class), null, null);
    }
}
