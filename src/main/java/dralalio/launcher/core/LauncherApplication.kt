package dralalio.launcher.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.work.Configuration
import app.carousel.*
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

class LauncherApplication : Application(), Configuration.Provider {
    /**
     * Created on first access, not in onCreate.
     */
    val themeSource: ThemeSource by lazy { ThemeSource(this) }

    /**
     * WorkManager takes its configuration from this provider. Only defaults are set.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Robolectric makes a new Application for every test: the global container starts anew
        stopKoin()
        startKoin { modules(appModule(this@LauncherApplication)) }
    }

    companion object {
        /**
         * Works from any Context of this app. Throws ClassCastException if the application is some
         * other class.
         */
        fun from(context: Context): LauncherApplication = context.applicationContext as LauncherApplication

        fun appModule(app: LauncherApplication) = module {
            single<Context> { app }
            // Same file name as the package's default preferences, so both read and write the same
            // values.
            single<SharedPreferences> { app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE) }
            // MainScope runs on the main dispatcher with a SupervisorJob, so one failing child
            // does not cancel the others.
            single<CoroutineScope> { MainScope() }
            // A single Room instance for the whole process, since every instance opens its own
            // connections.
            single { Room.databaseBuilder(app, Database::class.java, "launcher.db").build() }
            single { Preferences(get()) }
            single { Analytics(get()) }
            single { RemoteConfig() }
            single { RequestClient(get()) }
            single { AddFavoriteAction() }
            // factory: every get builds a new InjectedService.
            factory { InjectedService() }
            // The dialog manager gets its own main-thread scope, separate from the shared
            // MainScope.
            single<SessionController> { DialogManagerImpl(app, get(), CoroutineScope(Dispatchers.Main)) }
            single { HomeActivityLifecycleCallbacks() }
            single { HomeLifecycle(get()) }
            single { SettingsRepository(app, get(), get<Database>().cacheStore) }
            single { PromptQueue(PromptCard.Params(get())) }
            single { DeviceSettings(get()) }
            single { PermissionChecker(app) }
            single { ServiceScope(get()) }
            single { AppComponents() }
            single { EventHub() }
            single { SelectionHolder() }
            single { AppScope(app) }
            // One adapter for the whole app, built over the single AppScope.
            single { DialogHost(CarouselAdapter(get<AppScope>())) }
            single { Router(get()) }
            single { Rules { scope, item -> CarouselRow(scope, item) } }
            single { IconFactory(app) }
            single { ErrorReporter() }
            single { ShortcutRepository() }
            single { ShortcutProvider() }
            single { ConfigProvider() }
            single { Scheduler() }
            single { LauncherState() }
            single { UserManager(app) }
            single { UserProfile(app) }
            single { AppDeps(get(), get(), get(), get()) }
            // binds makes get<ModelApi>() return this same LauncherModel.
            single { LauncherModel(get(), Snapshot(get())) } binds arrayOf(ModelApi::class)
            single { IconLoader(app) }
            single { AppOptions(null, get(), true) }
            single { ItemCollection() }
            single { CategoryResolver { emptyMap() } }
            single { LoaderFactory(app, get(), get(), get(), get(), get(), get()) }
            // createdAtStart builds it while startKoin runs in onCreate, not on the first get. It
            // is also served as BaseFeature.
            single(createdAtStart = true) {
                BluetoothAudioMonitor(get(), get(), get(), app, get(), get(), get(), get(), get(), get(), get())
            } bind BaseFeature::class
            // The flash rows' loader, with its session open while the home is started; nothing
            // names its groups, so it has none.
            single(createdAtStart = true) {
                val session = LoaderSession()
                // The listener captures this loader and session, so every home start reopens the
                // same session and reloads.
                ItemLoader(get(), get(), session, GroupList(emptyList()), get(), get()).also { loader ->
                    get<HomeActivityLifecycleCallbacks>().listeners.add(object : HomeLifecycleListener {
                        override fun onHomeStart() {
                            // The session opens before startLoad, so the load sees it open. Stop
                            // closes it but starts no load.
                            session.isOpen = true
                            loader.startLoad()
                        }

                        override fun onHomeStop() {
                            session.isOpen = false
                        }
                    })
                }
            } bind BaseFeature::class
            single { MediaMenuController(get()) }
            single { MediaSessionSource(app) }
            // Built at Koin start and also served as TextProvider, so both lookups return this one
            // instance.
            single(createdAtStart = true) { ClockTextProvider(app, get()) } bind TextProvider::class
            // Built eagerly at Koin start. The upload worker fetches this same instance.
            single(createdAtStart = true) {
                UsageAnalyticsManager(app, get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
            // Parameterised factories: each get builds a new object from the passed parameters.
            // The cast throws if the function returns another type.
            factory { params -> ComponentFactory.INSTANCE.invoke(this, params) as ComponentBundle }
            factory { params -> FactoryFunction.INSTANCE.invoke(this, params) as ScreenPresenter }
            factory { params -> SaveSystemFactory.INSTANCE.invoke(this, params) as SaveSystemImpl }
        }
    }
}
