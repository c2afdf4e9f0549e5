package app.carousel

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import dralalio.launcher.R
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.notification.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNotificationListenerService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaNotificationTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The callbacks must never read this owner's lifecycle, or the getter throws and fails the
     * test.
     */
    private fun owner() = object : LifecycleOwner {
        override val lifecycle: Lifecycle get() = throw UnsupportedOperationException()
    }

    @Test
    fun reportListsVisibleNotificationsWithFlags() {
        val listener = Robolectric.setupService(NotificationListener::class.java)
        val notification = Notification.Builder(context, "media").setSmallIcon(android.R.drawable.ic_media_play)
            .setContentTitle("Song").setContentText("Artist").setOngoing(true).build()
        Shadow.extract<ShadowNotificationListenerService>(listener).addActiveNotification("com.player", 1, notification)

        // The report opens with the disclaimer string and lists one line per active notification
        // as package - title - text.
        val report = NotificationLogger(context, listener).extra as String

        assertTrue(report.startsWith(context.getString(R.string.dialog_notif_log_disclaimer)))
        assertTrue(report.contains("No. of visible notifications: 1\n"))
        assertTrue(report.contains("com.player - Song - Artist\n"))
        assertTrue(report.contains("ongoing_event\n"))
        // Only flags that are set appear; auto cancel was never set here.
        assertFalse(report.contains("auto_cancel"))
    }

    @Test
    fun scriptEnvironmentEvaluatesNodesAndRequiresModules() {
        val logger = NotificationLogger(4)
        val env = logger.auxiliary as Environment
        val tree = NodeGroup().apply { addChild(NodeGroup()) }

        val value = logger.evaluate(env, tree) as TableValue
        assertEquals(1, value.entries.size)
        // Evaluating with no tree gives Value.NIL rather than throwing.
        assertSame(Value.NIL, logger.evaluate(env))

        val require = env.lookup("require") as RequireFunction
        val platform = require.call(env, listOf("internal.platform")) as TableValue
        assertEquals(Build.VERSION.SDK_INT.toDouble(), (platform.entries["sdk"] as NumberValue).value, 0.0)
        // require caches modules: a second call for the same name returns the same table.
        assertSame(platform, require.call(env, listOf("internal.platform")))
        // An unknown module name yields Value.NIL instead of an exception.
        assertSame(Value.NIL, require.call(env, listOf("missing")))
        assertEquals(0.0, ((logger.fragmentMap as Environment).lookup("runtime.counter") as NumberValue).value, 0.0)
    }

    @Test
    fun fragmentBookkeepingKeepsNullPlaceholdersUntilRemoved() {
        val store = NotificationLogger(0)
        val fragment = Fragment()
        store.addFragment(fragment)
        // Adding a fragment twice throws and leaves a single entry in fragments.
        assertThrows(IllegalStateException::class.java) { store.addFragment(fragment) }
        assertEquals(listOf(fragment), store.fragments)

        val holder = FragmentStateManager(fragment, "who")
        store.addActive(holder)
        // With two active holders under "who", lookup still returns the fragment that was added
        // first.
        store.addActive(FragmentStateManager(Fragment(), "who"))
        assertSame(fragment, store.findFragment("who"))
        assertSame(fragment, store.findFragmentRecursive("who"))

        // makeInactive leaves a null placeholder in fragmentList until removeNullEntries drops it;
        // fragments keeps the fragment until removeFragment.
        store.makeInactive(holder)
        assertNull(store.findFragment("who"))
        assertEquals(listOf<Fragment?>(null), store.fragmentList)
        store.removeNullEntries()
        assertTrue(store.fragmentList.isEmpty())
        store.removeFragment(fragment)
        assertTrue(store.fragments.isEmpty())
    }

    @Test
    fun clearDeactivatesAndChains() {
        val registry = ListenerRegistry()
        val entry = RegisteredListener(null)
        registry.entries.add(entry)
        val state = ActiveState()
        val nextState = ActiveState()
        val next = NotificationLogger(ListenerRegistry(), nextState, RegisteredListener(null), null)

        // clear on the head entry also deactivates the chained next one and empties its own
        // registry.
        NotificationLogger(registry, state, entry, next).clear()

        assertFalse(state.active)
        assertFalse(nextState.active)
        assertTrue(registry.entries.isEmpty())
    }

    @Test
    fun storesSingletonSavesAndClearsMiddleStores() {
        // Resets the singleton so no earlier instance leaks in; after that getInstance ignores the
        // settings passed on later calls.
        NotificationLogger.sInstance = null
        val logger = NotificationLogger.getInstance(context, Settings("notif"))
        assertSame(logger, NotificationLogger.getInstance(context, Settings("other")))
        context.getSharedPreferences("notif.report", 0).edit().putString("k", "v").commit()
        context.getSharedPreferences("notif.primary", 0).edit().putInt("p", 1).commit()

        // saveState moves the report store's values out and clears that file, but only copies the
        // primary store's values.
        val saved = logger.saveState() as SavedState

        assertEquals(mapOf("k" to "v"), saved.report.state)
        assertEquals(mapOf("p" to 1), saved.primary.values)
        assertTrue(context.getSharedPreferences("notif.report", 0).all.isEmpty())
        assertEquals(1, context.getSharedPreferences("notif.primary", 0).getInt("p", 0))
    }

    @Test
    fun clockTellsListenersAndFollowsZoneAndFixedHour() {
        val callbacks = HomeActivityLifecycleCallbacks()
        val clock = ClockTextProvider(context, HomeLifecycle(callbacks))
        assertTrue(callbacks.listeners.contains(clock))
        val ticks = mutableListOf<Long>()
        clock.addListener { ticks += it }

        // ON_START gives one tick at once, before any broadcast.
        callbacks.onStateChanged(owner(), Lifecycle.Event.ON_START)
        assertEquals(1, ticks.size)
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "Asia/Kolkata"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, ticks.size)
        // 19_800_000 ms is the 5.5 h offset of the zone sent in the broadcast (5.5 × 3_600_000).
        assertEquals(19_800_000, clock.timeZoneOffset)

        // updateFixedHour toggles: the first call fixes the text at 12:00, the second clears
        // mFixedHour.
        clock.updateFixedHour()
        assertEquals("12:00", clock.currentTimeText.toString())
        clock.updateFixedHour()
        assertNull(clock.mFixedHour)

        clock.onHomeStop()
        context.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()
        // Four ticks in all, counted across both toggles, onHomeStop and the TIME_TICK broadcast.
        assertEquals(4, ticks.size)
    }
}
