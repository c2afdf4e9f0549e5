package app.carousel;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

public final class ComponentBundle {
    public final Context context;
    public final CoroutineScope scope;
    public final AppScope appScope;
    public final SharedPreferences prefs;
    public final ShortcutRepository shortcutRepository;
    public final ShortcutProvider shortcutProvider;
    public final ConfigProvider config;
    public final Scheduler scheduler;
    public final LauncherState launcherState;
    public final AppComponents appComponents;
    public final IconFactory iconFactory;
    public final SettingsRepository settings;
    public final Analytics analytics;
    public final ErrorReporter errorReporter;

    /**
     * Stores the references exactly as given, with no copies and no null checks.
     */
    public ComponentBundle(Context context, CoroutineScope scope, AppScope appScope, SharedPreferences prefs, ShortcutRepository shortcutRepository, ShortcutProvider shortcutProvider, ConfigProvider config, Scheduler scheduler, LauncherState launcherState, AppComponents appComponents, IconFactory iconFactory, SettingsRepository settings, Analytics analytics, ErrorReporter errorReporter) {
        this.context = context;
        this.scope = scope;
        this.appScope = appScope;
        this.prefs = prefs;
        this.shortcutRepository = shortcutRepository;
        this.shortcutProvider = shortcutProvider;
        this.config = config;
        this.scheduler = scheduler;
        this.launcherState = launcherState;
        this.appComponents = appComponents;
        this.iconFactory = iconFactory;
        this.settings = settings;
        this.analytics = analytics;
        this.errorReporter = errorReporter;
    }
}
