package app.carousel;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Builds SaveSystemImpl from four dependencies resolved out of the given scope.
 */
public final class SaveSystemFactory extends FunctionBase implements BinaryFunction {
    public static final SaveSystemFactory INSTANCE = new SaveSystemFactory();

    public SaveSystemFactory() {
        // The arity of 2 matches invoke taking the scope and the factory parameters.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ScopeHolder module = (ScopeHolder) obj;
        // The parameters are cast, but none are read; all inputs come from the scope.
        FactoryParameters parametersHolder = (FactoryParameters) obj2;
        // Each lookup passes no qualifier and no parameters, so it resolves the default binding of
        // that type.
        Context context = (Context) module.get(TypeHelper.typeOf(Context.class), null, null);
        Preferences prefs = (Preferences) module.get(TypeHelper.typeOf(Preferences.class), null, null);
        SessionInfo sessionInfo = (SessionInfo) module.get(TypeHelper.typeOf(SessionInfo.class), null, null);
        Database database = (Database) module.get(TypeHelper.typeOf(Database.class), null, null);
        return new SaveSystemImpl(context, prefs, sessionInfo, database);
    }
}
