/*
 * Koin definition that builds a SaveSystemImpl by resolving a Context, Preferences, a
 * CoroutineScope and a Database from the same scope. Lookups happen on each invocation, so the
 * scope's own bindings decide whether the dependencies are shared or fresh.
 */
package app.carousel;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SaveSystemFactory extends Lambda implements Function2 {
    public static final SaveSystemFactory INSTANCE = new SaveSystemFactory();

    public SaveSystemFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope module = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // Each lookup uses the class alone, with no qualifier and no parameters, so only the
        // default binding for that type is returned; Koin throws if none is registered.
        Context context = (Context) module.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        Preferences prefs = (Preferences) module.get(Reflection.getOrCreateKotlinClass(Preferences.class), null, null);
        CoroutineScope sessionInfo = (CoroutineScope) module.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        Database database = (Database) module.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
        return new SaveSystemImpl(context, prefs, sessionInfo, database);
    }
}
