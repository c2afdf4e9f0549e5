/*
 * Koin factory lambda that builds a ScreenPresenter from the resolving scope and the first
 * definition parameter, which must be a BaseActivity.
 */
package app.carousel;

import dralalio.launcher.ui.BaseActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FactoryFunction extends Lambda implements Function2 {
    public static final FactoryFunction INSTANCE = new FactoryFunction();

    public FactoryFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // A first parameter that is not a BaseActivity fails here with a ClassCastException.
        BaseActivity ui = (BaseActivity) ((ParametersHolder) obj2).get(0);
        return new ScreenPresenter(ui, scope);
    }
}
