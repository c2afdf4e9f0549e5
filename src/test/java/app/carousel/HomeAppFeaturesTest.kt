package app.carousel

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.ActivityRunner
import dralalio.launcher.HomeActivity
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNotificationListenerService
import org.robolectric.shadows.ShadowSettings
import java.util.Calendar

/** Media, headphones, clock and usage features run through the application's own container and home activity. */
@RunWith(RobolectricTestRunner::class)
class HomeAppFeaturesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<SharedPreferences>()
    /**
     * Runs queued main-looper work so broadcasts and posted UI updates land before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Waits for the home's first load so list rows exist before any assertion.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().also { ActivityRunner.awaitHome(it.get()) }
    /**
     * Matches by identity, so only this exact receiver object counts.
     */
    private fun registered(receiver: Any) = shadowOf(app).registeredReceivers.any { it.broadcastReceiver === receiver }
    /**
     * Depth-first; returns the first TextView whose text equals as a string, so spans don't
     * matter.
     */
    private fun find(root: View, text: CharSequence): View? = when {
        root is TextView && root.text.toString() == text.toString() -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        idle()
    }

    /**
     * Headset plug "state" extra: 1 plugged, 0 unplugged.
     */
    private fun plug(state: Int) = send(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))

    private fun mediaSection(on: Boolean) = prefs.edit().putBoolean(SettingsRepository.KEY_MEDIA_SECTION, on).commit()

    private fun installMusicApp() = ActivityRunner.installLauncherActivity(app, "com.music", "Music", 0, ApplicationInfo.CATEGORY_AUDIO)

    private val HomeActivity.list get() = findViewById<RecyclerView>(R.id.home_list)!!

    // Whether each row labelled Music has the feature's icon
    private fun HomeActivity.musicRows(): List<Boolean> {
        // Pending adapter updates must be laid out before the children are read.
        idle()
        return (0 until list.childCount).mapNotNull { list.getChildAt(it) as? TextView }
            .filter { it.text == "Music" }.map { it.compoundDrawablesRelative[0] != null }
    }

    @Test
    fun headphonesShowMusicAppsWhileTheLastStartedHomeRuns() {
        installMusicApp()
        val monitor = koin.get<BluetoothAudioMonitor>()
        val first = home()
        // The installed audio-category app is listed as a device item even before any headset
        // event.
        val item = monitor.deviceSource.devices.single()
        assertEquals("Music", item.label)
        val second = home()
        plug(1)
        // A plug alone adds nothing while the nearby-devices prompt hasn't been enabled.
        assertTrue(monitor.items.isEmpty())
        monitor.showNearbyDevicesPrompt(true)
        idle()
        find(second.get().rootView!!, app.getText(R.string.button_enable))!!.performClick()
        idle()
        plug(1)
        assertEquals(listOf(item), monitor.items)
        // Two Music rows show; only the first carries the feature icon.
        assertEquals(listOf(true, false), second.get().musicRows())
        val row = monitor.resolveItem(item) as DrawableItemResolution
        // A device item resolves with priority 9 and sortIndex 0.
        assertEquals(listOf(9, 0), listOf(row.priority, row.sortIndex))

        // The receiver stays registered while any home is started and drops only when the last one
        // stops.
        first.stop()
        assertTrue(registered(monitor.stateReceiver))
        second.stop()
        assertFalse(registered(monitor.stateReceiver))
        // An unplug while unregistered goes unseen, so the stale item stays until the next start.
        plug(0)
        assertEquals(listOf(item), monitor.items)
        second.start()
        assertTrue(registered(monitor.stateReceiver))
        // Restarting re-reads the state and clears the stale item.
        assertTrue(monitor.items.isEmpty())
        assertEquals(listOf(false), second.get().musicRows())
        // An A2DP connected broadcast counts like a plugged headset.
        send(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED).putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED))
        assertEquals(listOf(item), monitor.items)

        // Turning the media section off unregisters, empties the items and stops resolving them.
        mediaSection(false)
        assertFalse(registered(monitor.stateReceiver))
        assertTrue(monitor.items.isEmpty())
        assertEquals(null, monitor.resolveItem(item))
    }

    @Test
    fun nearbyDevicesCardNeedsPermissionAndItsSheetDisablesIt() {
        installMusicApp()
        val activity = home().get()
        val monitor = koin.get<BluetoothAudioMonitor>()
        val queue = koin.get<PromptQueue>()
        mediaSection(true)
        // The card stays absent until the permission request runs.
        assertFalse(queue.cards.containsKey(PromptType.MEDIA_SECTION_PERMISSION_PROMPT))
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(runBlocking { monitor.requestBluetoothPermission() })

        idle()
        find(activity.list, app.getText(R.string.dialog_permission_required_nearby_devices_music))!!
        find(activity.list, app.getText(R.string.button_more))!!.performClick()
        idle()
        assertNotNull(find(activity.rootView!!, app.getText(R.string.button_grant_permission)))
        find(activity.rootView!!, app.getText(R.string.button_disable))!!.performClick()
        idle()
        // Disabling from the sheet sets device flag 8192 and removes the card.
        assertTrue(koin.get<DeviceSettings>().isFlagSet(8192L))
        assertFalse(queue.cards.containsKey(PromptType.MEDIA_SECTION_PERMISSION_PROMPT))
        assertNull(find(activity.list, app.getText(R.string.button_more)))
    }

    @Test
    fun activeSessionBecomesHomeCardWithArtworkThatOpensPlayerAndMenu() {
        val activity = home().get()
        val session = MediaSession(app, "player")
        val controller = MediaController(app, session.sessionToken)
        val shadow = Shadow.extract<ShadowMediaController>(controller)
        shadow.setPackageName("com.player")
        val art = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        shadow.setMetadata(MediaMetadata.Builder().putBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON, art)
            .putString(MediaMetadata.METADATA_KEY_TITLE, "Song A").putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist B").build())
        // Registers the controller so the session manager reports it as active.
        shadowOf(app.getSystemService(MediaSessionManager::class.java)).addController(controller)
        val listener = Robolectric.setupService(NotificationListener::class.java)
        listener.onListenerConnected()
        val notification = Notification.Builder(app, "media").setSmallIcon(android.R.drawable.ic_media_play)
            .setStyle(Notification.MediaStyle().setMediaSession(session.sessionToken)).build()
        val key = Shadow.extract<ShadowNotificationListenerService>(listener).addActiveNotification("com.player", 1, notification)
        // The test passes null, so the card has to come from the active notification added above.
        listener.onNotificationPosted(null)
        idle()

        val holder = activity.list.findContainingViewHolder(find(activity.list, "Song A")!!) as ImageTarget
        assertEquals("Artist B", holder.subtitleView.text.toString())
        assertEquals(art, (holder.artworkView.drawable as BitmapDrawable).bitmap)
        // With no session activity, a tap opens a chooser aimed at the player's package.
        holder.itemView.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("com.player", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.`package`)
        // Once a session activity is set, a tap launches it directly.
        shadow.setSessionActivity(PendingIntent.getActivity(app, 0, Intent("open.player"), PendingIntent.FLAG_IMMUTABLE))
        holder.itemView.performClick()
        assertEquals("open.player", shadowOf(app).nextStartedActivity.action)

        // A long click opens the music apps introduction.
        assertTrue(holder.itemView.performLongClick())
        idle()
        assertNotNull(find(activity.rootView!!, app.getText(R.string.music_apps_introduction)))

        listener.cancelNotification(key)
        listener.onNotificationRemoved(null)
        idle()
        assertNull(find(activity.list, "Song A"))
        // Removing the notification drops the card and unregisters every controller callback.
        assertTrue(shadow.callbacks.isEmpty())
    }

    @Test
    fun clockRowShowsTimeAndDateAndFollowsThe12And24HourSwitch() {
        val clock = koin.get<ClockTextProvider>()
        val ticks = mutableListOf<Long>()
        clock.addListener { ticks += it }
        val list = home().get().list
        // The clock is always the first row of the home list.
        val row = list.getChildViewHolder(list.getChildAt(0)) as TextViewHolder
        assertEquals(listOf(clock.currentTimeText, clock.dateText).map { it.toString() },
            listOf(row.primaryTextView.text.toString(), row.secondaryTextView.text.toString()))
        // 13:05 shows as "1:05" in 12-hour compact form and "13:05" in 24-hour form.
        val afternoon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 13); set(Calendar.MINUTE, 5) }
        val uri = Settings.System.getUriFor("time_12_24")
        ShadowSettings.set24HourTimeFormat(false)
        // The clock watches this settings URI; without notifyChange the switch isn't picked up.
        app.contentResolver.notifyChange(uri, null)
        idle()
        assertEquals("1:05", clock.formatCompactTime(afternoon).toString())
        val told = ticks.size
        ShadowSettings.set24HourTimeFormat(true)
        app.contentResolver.notifyChange(uri, null)
        idle()
        assertEquals("13:05", clock.formatCompactTime(afternoon).toString())
        assertEquals("13:05", clock.formatTime(afternoon.timeInMillis).toString())
        // The format switch also pushes a tick to listeners, and the row text follows.
        assertTrue(ticks.size > told)
        assertEquals(clock.currentTimeText.toString(), (list.getChildViewHolder(list.getChildAt(0)) as TextViewHolder).primaryTextView.text.toString())
    }

    @Test
    fun surveyCardShowsOnTheHomeWhileTheSurveySettingIsOn() {
        val list = home().get().list
        val manager = koin.get<UsageAnalyticsManager>()
        manager.setOveruseSurveyEnabled(true)
        idle()
        assertNotNull(find(list, app.getText(R.string.survey_arrived)))
        find(list, app.getText(R.string.button_show))!!.performClick()
        idle()
        // Tapping Show logs under the SurveyHost tag.
        assertTrue(ShadowLog.getLogsForTag("SurveyHost").isNotEmpty())
        manager.setOveruseSurveyEnabled(false)
        idle()
        assertNull(find(list, app.getText(R.string.survey_arrived)))
    }

    @Test
    fun homeStartTriggersTheUsageReportAtMostEveryTwoHours() {
        val manager = koin.get<UsageAnalyticsManager>()
        val home = home()
        val first = manager.lastReportTime
        assertTrue(first > 0)
        // Back-dating by 7,200,000 ms (two hours) makes the next start eligible to report.
        manager.lastReportTime = first - 7_200_000
        home.stop().start()
        val again = manager.lastReportTime
        assertTrue(again >= first)
        // A second home started inside the window leaves the report time unchanged.
        home()
        assertEquals(again, manager.lastReportTime)
    }
}
