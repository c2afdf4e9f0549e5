/*
 * Provides SharedPreferences to a lazy delegate by asking Koin for the registered definition. The
 * constructor retains only the component; its qualifier and parameters arguments are ignored, so
 * the lookup passes null for both.
 */
package app.carousel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

import android.content.SharedPreferences;

public final class PrefsResolver extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public final KoinComponent $this_inject;

    public PrefsResolver(KoinComponent koinComponent, Qualifier qualifier, Function0<?> parameters) {
        super(0);
        this.$this_inject = koinComponent;
    }

    @Override
    public final SharedPreferences invoke() {
        KoinComponent koinComponent = this.$this_inject;
        // The lookup uses the component's own scope if it is a KoinScopeComponent, otherwise the
        // root scope, and casts the result to SharedPreferences.
        return (SharedPreferences) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : koinComponent.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
    }
}
