package app.carousel

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import android.view.LayoutInflater
import androidx.room.Room
import common.ActionType
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaFeatureTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("media_test", 0)
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var db: Database
    private val shown = mutableListOf<SimpleSheetModel.Builder>()
    private val updates = mutableListOf<List<CarouselItem>>()
    private val onUpdate: (List<CarouselItem>) -> Unit = { updates += it }

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        ItemUpdates.listeners.add(onUpdate)
    }

    @After
    fun tearDown() {
        ItemUpdates.listeners.remove(onUpdate)
        db.close()
    }

    private fun monitor(queue: PromptQueue, components: AppComponents): BluetoothAudioMonitor {
        val sessions = object : SessionController by DialogManagerImpl(context, Analytics(prefs), scope) {
            override fun showSheet(cancelable: Boolean, reason: ActionType?, action: SimpleSheetModel.Builder.() -> Unit) {
                shown += SimpleSheetModel.Builder(context).apply(action)
            }
        }
        val appScope = AppScope(context)
        return BluetoothAudioMonitor(
            appScope, ServiceScope(scope), components, context, sessions, SettingsRepository(context, prefs, db.cacheStore),
            PermissionChecker(context), FeatureFlags2(HomeActivityLifecycleCallbacks()), DialogHost(CarouselAdapter(appScope)),
            queue, DeviceSettings(prefs),
        )
    }

    private fun item(components: AppComponents): CarouselItem {
        val deps = AppDeps(db, Preferences(prefs), PromptQueue(PromptCard.Params(scope)), UserManager(context))
        return PlaceholderItem(deps, 1).also { components.deviceSource().devices.add(it) }
    }

    private fun plug(state: Int) {
        context.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun headsetGivesMusicItemsOnlyWhileActive() {
        val components = AppComponents()
        val item = item(components)
        val monitor = monitor(PromptQueue(PromptCard.Params(scope)), components)
        plug(1)
        assertTrue(monitor.items.isEmpty())

        prefs.edit().putBoolean(SettingsRepository.KEY_MEDIA_SECTION, true).commit()
        plug(1)
        assertEquals(listOf(item), monitor.items)
        assertEquals(listOf(listOf(item)), updates)
        val row = monitor.resolveItem(item) as DrawableItemResolution
        assertEquals(9, row.priority)
        assertEquals(0, row.sortIndex)
        assertSame(monitor, row.host)

        plug(1)
        assertEquals(1, updates.size)
        plug(0)
        assertTrue(monitor.items.isEmpty())
        assertEquals(null, monitor.resolveItem(item))
    }

    @Test
    fun permissionPromptOffersGrantAndDisableHides() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val components = AppComponents()
        components.deviceSource().ready = true
        item(components)
        val queue = PromptQueue(PromptCard.Params(scope))
        val monitor = monitor(queue, components)
        prefs.edit().putBoolean(SettingsRepository.KEY_MEDIA_SECTION, true).commit()

        val card = queue.cards.getValue(PromptType.MEDIA_SECTION_PERMISSION_PROMPT)
        assertEquals(R.string.dialog_permission_required_nearby_devices_music, card.descriptionRes)
        assertEquals(R.string.button_more, card.primaryActionRes)
        card.secondaryAction!!.invoke(card, android.view.View(context))

        val sheet = shown.single()
        assertEquals(context.getText(R.string.button_grant_permission), sheet.positiveButtonText)
        assertEquals(context.getText(R.string.button_disable), sheet.negativeButtonText)
        sheet.onNegativeButtonPressed.invoke(null, null, null)
        assertTrue(DeviceSettings(prefs).isFlagSet(8192L))
        assertFalse(queue.cards.containsKey(PromptType.MEDIA_SECTION_PERMISSION_PROMPT))
    }

    @Test
    fun mediaCardBindsTextPlayStateAndDefaultArt() {
        startKoin { modules(module { single<Context> { context } }) }
        try {
            val controller = MediaController(context, MediaSession(context, "test").sessionToken)
            val shadow = Shadow.extract<ShadowMediaController>(controller)
            shadow.setMetadata(
                MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist").build()
            )
            val notification = Notification.Builder(context, "media").setSmallIcon(android.R.drawable.ic_media_play).build()
            val changes = mutableListOf<Boolean>()
            val card = MediaControlViewHolder(
                HostScope(context), MediaSessionSource.MediaControlParams(controller, 6, PlayerActions(context, notification, true)),
            ) { _, playback -> changes += playback }
            val holder = ImageTarget(
                CarouselAdapter(AppScope(context)), LayoutInflater.from(context).inflate(R.layout.item_media_control, null), 6,
            )

            card.bind(holder)
            assertEquals("Song", holder.titleView.text.toString())
            assertEquals("Artist", holder.subtitleView.text.toString())
            assertSame(holder.playingIcon, holder.playButton.drawable)
            assertTrue(holder.artworkView.drawable is ScaledDrawable)
            assertEquals(3, card.actionCount)

            shadow.executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_BUFFERING, 0, 1f).build())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(changes.isEmpty())
            shadow.executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(true), changes)
            card.bind(holder)
            assertSame(holder.pausedIcon, holder.playButton.drawable)
        } finally {
            stopKoin()
        }
    }
}
