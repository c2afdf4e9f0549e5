/*
 * Resolves the Router from Koin for a lazy delegate. Qualifier and parameters are accepted but
 * discarded, so each lookup is by type alone.
 */
package app.carousel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class RouterResolver extends Lambda<Router> implements Function0<Router> {
    public final KoinComponent $this_inject;

    public RouterResolver(KoinComponent koinComponent, Qualifier qualifier, Function0<?> parameters) {
        super(0);
        this.$this_inject = koinComponent;
    }

    @Override
    public final Router invoke() {
        KoinComponent koinComponent = this.$this_inject;
        // The lookup uses the component's own scope for a KoinScopeComponent, otherwise the root
        // scope of its Koin.
        return (Router) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Router.class), null, null);
    }
}
