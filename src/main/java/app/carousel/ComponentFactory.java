/*
 * Koin definition function that builds a ComponentBundle. When invoked with a Scope and a
 * ParametersHolder, it resolves fourteen dependencies from that scope, each by its Kotlin class
 * with no qualifier and no parameters. It then passes them to the ComponentBundle constructor in a
 * fixed order. The parameters argument is cast but never read. One shared INSTANCE serves every
 * call because the class keeps no state.
 */
package app.carousel;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ComponentFactory extends Lambda implements Function2
{
	public static final ComponentFactory INSTANCE;

	public ComponentFactory() {
		// Arity two matches Function2, whose invoke receives the scope and the parameters.
		super(2);
	}

	static {
		INSTANCE = new ComponentFactory();
	}

	// Builds a ComponentBundle from the components held by the container
	@Override
	public Object invoke(Object o, Object o1)
	{
		Scope container = (Scope) o;
		// Only the cast is checked; the parameters themselves play no part in the result.
		ParametersHolder params = (ParametersHolder) o1;
		// A null qualifier and null parameters resolve the default binding for each type; if the
		// scope has no definition for one of them, the lookup fails and no bundle is built.
		Context ctx = (Context) container.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
		CoroutineScope sessionInfo = (CoroutineScope) container.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
		AppScope appScope = (AppScope) container.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
		SharedPreferences prefs = (SharedPreferences) container.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
		ShortcutRepository repository = (ShortcutRepository) container.get(Reflection.getOrCreateKotlinClass(ShortcutRepository.class), null, null);
		ShortcutProvider provider = (ShortcutProvider) container.get(Reflection.getOrCreateKotlinClass(ShortcutProvider.class), null, null);
		ConfigProvider config = (ConfigProvider) container.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null);
		Scheduler scheduler = (Scheduler) container.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null);
		LauncherState launcherState = (LauncherState) container.get(Reflection.getOrCreateKotlinClass(LauncherState.class), null, null);
		AppComponents appComponents = (AppComponents) container.get(Reflection.getOrCreateKotlinClass(AppComponents.class), null, null);
		IconFactory iconFactory = (IconFactory) container.get(Reflection.getOrCreateKotlinClass(IconFactory.class), null, null);
		SettingsRepository settingsRepo = (SettingsRepository) container.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
		Analytics analytics = (Analytics) container.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
		ErrorReporter errorReporter = (ErrorReporter) container.get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);

		// Argument order must match the ComponentBundle constructor exactly, since several
		// arguments are resolved in this one call.
		return new ComponentBundle(
			ctx, sessionInfo, appScope, prefs, repository, provider, config, scheduler,
			launcherState, appComponents, iconFactory, settingsRepo, analytics, errorReporter);
	}
}
