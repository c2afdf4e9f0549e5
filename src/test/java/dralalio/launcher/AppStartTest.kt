package dralalio.launcher

import android.content.Context
import android.content.SharedPreferences
import app.carousel.*
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.savesystem.Database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A getter, so each access reads the container the application started for the current test.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun applicationFromManifestStartsContainerWithRealClasses() {
        val app = RuntimeEnvironment.getApplication()
        // from resolves the base context back to the same application object.
        assertSame(app, LauncherApplication.from(app.baseContext))
        assertTrue(LauncherApplication.from(app).themeSource is ThemeSource)
        assertTrue(koin.get<SessionController>() is DialogManagerImpl)
        listOf(Context::class, SharedPreferences::class, Database::class, SettingsRepository::class,
            AppComponents::class, AppScope::class, DialogHost::class, Router::class, Rules::class,
            EventHub::class, SelectionHolder::class, MediaMenuController::class, PromptQueue::class,
            BluetoothAudioMonitor::class, UsageAnalyticsManager::class, Analytics::class,
        ).forEach { assertTrue(it.isInstance(koin.get<Any>(it))) }
        var model: Any? = null
        // join makes the value assigned on the other thread visible to the assertion.
        thread { model = koin.get<ModelApi>() }.join()
        assertTrue(model is LauncherModel)
        assertTrue(koin.get<ComponentBundle>() is ComponentBundle)
    }

    @Test
    fun resolversGiveTheBoundServices() {
        val owner = object : KoinComponent {}
        // Each resolver with null arguments must return the same instance the container gives.
        assertSame(koin.get<Router>(), RouterResolver(owner, null, null).invoke())
        assertSame(koin.get<AppComponents>(), ManagerResolver(owner, null, null).invoke())
        assertSame(koin.get<Context>(), ContextResolver(owner, null, null).invoke())
        assertSame(koin.get<Rules>(), RulesResolver(owner, null, null).invoke())
        assertSame(koin.get<DialogHost>(), NavigatorResolver(owner, null, null).invoke())
        assertSame(koin.get<EventHub>(), EventBusResolver(owner, null, null).invoke())
        assertSame(koin.get<SharedPreferences>(), PrefsResolver(owner, null, null).invoke())
        assertSame(koin.get<SelectionHolder>(), SelectionResolver(owner, null, null).invoke())
        assertSame(koin.get<SessionController>(), ItemScopeInitializer(owner, null, null).invoke())
    }

    @Test
    fun homeActivityStartsAndStopsHomeListeners() {
        val events = mutableListOf<String>()
        koin.get<HomeActivityLifecycleCallbacks>().listeners.add(object : HomeLifecycleListener {
            override fun onHomeStart() { events += "start" }
            override fun onHomeStop() { events += "stop" }
        })
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // setup delivers exactly one start to home listeners, and pause then stop delivers one
        // stop.
        assertEquals(listOf("start"), events)
        controller.pause().stop()
        assertEquals(listOf("start", "stop"), events)
        // ScreenPresenter is resolved with the activity passed as a parameter.
        val screen = koin.get<ScreenPresenter> { parametersOf(controller.get()) }
        assertTrue(screen is ScreenPresenter)
    }
}
