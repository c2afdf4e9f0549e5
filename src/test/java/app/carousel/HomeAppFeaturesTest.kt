package app.carousel

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import dralalio.launcher.HomeActivity
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowNotificationListenerService
import org.robolectric.shadows.ShadowSettings
import java.util.Calendar

/** Media, headphones, clock and usage jobs run through the application's own container and home activity. */
@RunWith(RobolectricTestRunner::class)
class HomeAppFeaturesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<SharedPreferences>()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup()
    private fun registered(receiver: Any) = shadowOf(app).registeredReceivers.any { it.broadcastReceiver === receiver }
    private fun find(root: View, text: CharSequence): View? = when {
        root is TextView && root.text.toString() == text.toString() -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        idle()
    }

    private fun plug(state: Int) = send(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))

    private fun mediaSection(on: Boolean) = prefs.edit().putBoolean(SettingsRepository.KEY_MEDIA_SECTION, on).commit()

    private fun monitorWithMusicApp(): BluetoothAudioMonitor {
        val source = koin.get<AppComponents>().deviceSource()
        source.devices.add(PlaceholderItem(koin.get(), 1))
        source.ready = true
        return koin.get()
    }

    @Test
    fun headphonesShowMusicAppsWhileTheLastStartedHomeRuns() {
        val updates = mutableListOf<List<CarouselItem>>()
        val onUpdate: (List<CarouselItem>) -> Unit = { updates += it }
        ItemUpdates.listeners.add(onUpdate)
        val monitor = monitorWithMusicApp()
        val item = monitor.deviceSource.devices.single()
        val first = home()
        val second = home()
        plug(1)
        assertTrue(monitor.items.isEmpty())
        mediaSection(true)
        plug(1)
        assertEquals(listOf(item), monitor.items)
        assertEquals(listOf(listOf(item)), updates)
        val row = monitor.resolveItem(item) as DrawableItemResolution
        assertEquals(listOf(9, 0), listOf(row.priority, row.sortIndex))

        first.stop()
        assertTrue(registered(monitor.stateReceiver))
        second.stop()
        assertFalse(registered(monitor.stateReceiver))
        plug(0)
        assertEquals(listOf(item), monitor.items)
        second.start()
        assertTrue(registered(monitor.stateReceiver))
        assertTrue(monitor.items.isEmpty())
        send(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED))
        assertEquals(listOf(item), monitor.items)

        mediaSection(false)
        assertFalse(registered(monitor.stateReceiver))
        assertTrue(monitor.items.isEmpty())
        assertEquals(null, monitor.resolveItem(item))
        ItemUpdates.listeners.remove(onUpdate)
    }

    @Test
    fun nearbyDevicesCardNeedsPermissionAndItsSheetDisablesIt() {
        val activity = home().get()
        val monitor = monitorWithMusicApp()
        val queue = koin.get<PromptQueue>()
        mediaSection(true)
        assertFalse(queue.cards.containsKey(PromptType.MEDIA_SECTION_PERMISSION_PROMPT))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(runBlocking { monitor.requestBluetoothPermission() })

        val card = queue.cards.getValue(PromptType.MEDIA_SECTION_PERMISSION_PROMPT)
        assertEquals(R.string.dialog_permission_required_nearby_devices_music, card.descriptionRes)
        card.secondaryAction!!.invoke(card, View(app))
        idle()
        assertNotNull(find(activity.rootView!!, app.getText(R.string.button_grant_permission)))
        find(activity.rootView!!, app.getText(R.string.button_disable))!!.performClick()
        idle()
        assertTrue(koin.get<DeviceSettings>().isFlagSet(8192L))
        assertFalse(queue.cards.containsKey(PromptType.MEDIA_SECTION_PERMISSION_PROMPT))
    }

    @Test
    fun activeSessionBecomesCardWithArtworkThatOpensPlayerAndMenu() {
        val activity = home().get()
        monitorWithMusicApp()
        val session = MediaSession(app, "player")
        val controller = MediaController(app, session.sessionToken)
        val shadow = Shadow.extract<ShadowMediaController>(controller)
        shadow.setPackageName("com.player")
        val art = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        shadow.setMetadata(MediaMetadata.Builder().putBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON, art).build())
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        val listener = Robolectric.setupService(NotificationListener::class.java)
        val notification = Notification.Builder(app, "media").setSmallIcon(android.R.drawable.ic_media_play)
            .setStyle(Notification.MediaStyle().setMediaSession(session.sessionToken)).build()
        Shadow.extract<ShadowNotificationListenerService>(listener).addActiveNotification("com.player", 1, notification)

        val card = MediaControlViewHolder(HostScope(app), koin.get<MediaSessionSource>().activeSessions(listener).single()) { _, _ -> }
        val holder = ImageTarget(CarouselAdapter(koin.get()), LayoutInflater.from(activity).inflate(R.layout.item_media_control, null), 6)
        card.bind(holder)
        assertEquals(art, (holder.artworkView.drawable as BitmapDrawable).bitmap)

        val tap = View(activity)
        card.onActionClick(holder, tap)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("com.player", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.`package`)
        shadow.setSessionActivity(PendingIntent.getActivity(app, 0, Intent("open.player"), PendingIntent.FLAG_IMMUTABLE))
        card.onActionClick(holder, tap)
        assertEquals("open.player", shadowOf(app).nextStartedActivity.action)

        assertTrue(card.onLongPress(holder, tap))
        idle()
        assertNotNull(find(activity.rootView!!, app.getText(R.string.music_apps_introduction)))
    }

    @Test
    fun clockFollowsThe12And24HourSwitch() {
        val clock = koin.get<ClockTextProvider>()
        val ticks = mutableListOf<Long>()
        clock.addListener { ticks += it }
        home()
        val afternoon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 13); set(Calendar.MINUTE, 5) }
        val uri = Settings.System.getUriFor("time_12_24")
        ShadowSettings.set24HourTimeFormat(false)
        app.contentResolver.notifyChange(uri, null)
        idle()
        assertEquals("1:05", clock.formatCompactTime(afternoon).toString())
        val told = ticks.size
        ShadowSettings.set24HourTimeFormat(true)
        app.contentResolver.notifyChange(uri, null)
        idle()
        assertEquals("13:05", clock.formatCompactTime(afternoon).toString())
        assertEquals("13:05", clock.formatTime(afternoon.timeInMillis).toString())
        assertTrue(ticks.size > told)
    }

    @Test
    fun homeStartTriggersTheUsageReportAtMostEveryTwoHours() {
        val manager = koin.get<UsageAnalyticsManager>()
        val home = home()
        val first = manager.lastReportTime
        assertTrue(first > 0)
        manager.lastReportTime = first - 7_200_000
        home.stop().start()
        val again = manager.lastReportTime
        assertTrue(again >= first)
        home()
        assertEquals(again, manager.lastReportTime)
    }
}
