package app.carousel;

import android.content.Context;
import android.content.SharedPreferences;

public final class ComponentFactory extends FunctionBase implements Function2
{
	public static final ComponentFactory INSTANCE;

	public ComponentFactory() {
		// The 2 passed to the base is the argument count, matching invoke(container, params).
		super(2);
	}

	static {
		// One shared stateless instance; it holds no fields, so reuse across calls is fine.
		INSTANCE = new ComponentFactory();
	}

	// Builds a ComponentBundle from the components held by the container
	@Override
	public Object invoke(Object o, Object o1)
	{
		ComponentContainer container = (ComponentContainer) o;
		ComponentParams params = (ComponentParams) o1;
		// Each lookup passes null for both qualifier and parameters, so a plain by-type binding
		// must exist for every one of these fourteen types.
		Context ctx = (Context) container.get(ClassReferences.of(Context.class), null, null);
		SessionInfo sessionInfo = (SessionInfo) container.get(ClassReferences.of(SessionInfo.class), null, null);
		AppScope appScope = (AppScope) container.get(ClassReferences.of(AppScope.class), null, null);
		SharedPreferences prefs = (SharedPreferences) container.get(ClassReferences.of(SharedPreferences.class), null, null);
		ShortcutRepository repository = (ShortcutRepository) container.get(ClassReferences.of(ShortcutRepository.class), null, null);
		ShortcutProvider provider = (ShortcutProvider) container.get(ClassReferences.of(ShortcutProvider.class), null, null);
		ConfigProvider config = (ConfigProvider) container.get(ClassReferences.of(ConfigProvider.class), null, null);
		Scheduler scheduler = (Scheduler) container.get(ClassReferences.of(Scheduler.class), null, null);
		LauncherState launcherState = (LauncherState) container.get(ClassReferences.of(LauncherState.class), null, null);
		AppComponents appComponents = (AppComponents) container.get(ClassReferences.of(AppComponents.class), null, null);
		IconFactory iconFactory = (IconFactory) container.get(ClassReferences.of(IconFactory.class), null, null);
		SettingsRepository settingsRepo = (SettingsRepository) container.get(ClassReferences.of(SettingsRepository.class), null, null);
		AnalyticsTracker analytics = (AnalyticsTracker) container.get(ClassReferences.of(AnalyticsTracker.class), null, null);
		ErrorReporter errorReporter = (ErrorReporter) container.get(ClassReferences.of(ErrorReporter.class), null, null);

		// Argument order must match the ComponentBundle constructor exactly; several neighbours
		// share no type, but a reorder among same-typed slots would compile silently.
		return new ComponentBundle(
			ctx, sessionInfo, appScope, prefs, repository, provider, config, scheduler,
			launcherState, appComponents, iconFactory, settingsRepo, analytics, errorReporter);
	}
}
