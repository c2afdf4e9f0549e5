/*
 * Supplies the Android Context to a lazy delegate, making a fresh Koin lookup each time invoke()
 * runs. The qualifier and parameters arguments are dropped, so lookups never use them.
 */
package app.carousel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

import android.content.Context;

public final class ContextResolver extends Lambda<Context> implements Function0<Context> {
    public final KoinComponent $this_inject;

    public ContextResolver(KoinComponent koinComponent, Qualifier qualifier, Function0<?> parameters) {
        super(0);
        this.$this_inject = koinComponent;
    }

    @Override
    public final Context invoke() {
        KoinComponent koinComponent = this.$this_inject;
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        return (Context) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
