/*
 * Supplies the initializer that Item's lazy value uses to look up a SessionController through Koin
 * for the owning component. invoke resolves the controller from the owner's own scope when the
 * owner has one, otherwise from the root scope, and returns it as an Object. Under Item's
 * synchronized lazy, it runs at most once per item.
 */
package app.carousel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

public final class ItemScopeInitializer extends Lambda implements Function0 {
    public final KoinComponent owner;

    @Override
    public final Object invoke() {
        Object controller;
        KoinComponent component = this.owner;

        // Resolve from the owner's own scope when it has one, else from the root scope.
        if (component instanceof KoinScopeComponent) {
            controller = ((KoinScopeComponent) component).getScope().get(Reflection.getOrCreateKotlinClass(SessionController.class), null, null);
        } else {
            controller = component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SessionController.class), null, null);
        }

        return controller;

    }

    public ItemScopeInitializer(KoinComponent owner, Qualifier qualifier, Function0 parameters)  {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.owner = owner;
    }


}
