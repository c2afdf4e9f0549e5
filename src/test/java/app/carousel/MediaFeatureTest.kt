package app.carousel

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import android.view.LayoutInflater
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaController

/**
 * Runs under Robolectric, so the media session, controller and main looper are the framework's own
 * classes with shadows.
 */
@RunWith(RobolectricTestRunner::class)
class MediaFeatureTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun mediaCardBindsTextPlayStateAndDefaultArt() {
        val controller = MediaController(context, MediaSession(context, "test").sessionToken)
        val shadow = Shadow.extract<ShadowMediaController>(controller)
        shadow.setMetadata(
            MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist").build()
        )
        val notification = Notification.Builder(context, "media").setSmallIcon(android.R.drawable.ic_media_play).build()
        val changes = mutableListOf<Boolean>()
        // The callback records only its second argument, so changes lists one entry per reported
        // change.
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
        // With no large icon on the notification, the artwork falls back to a ScaledDrawable.
        assertTrue(holder.artworkView.drawable is ScaledDrawable)
        assertEquals(3, card.actionCount)

        // A buffering state must add nothing to changes; the paused state after it adds exactly
        // one true entry.
        shadow.executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_BUFFERING, 0, 1f).build())
        // Idling runs whatever the state change posted to the main looper before changes is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(changes.isEmpty())
        shadow.executeOnPlaybackStateChanged(PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0, 1f).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), changes)
        // The play button is checked after a fresh bind, not straight after the state change.
        card.bind(holder)
        assertSame(holder.pausedIcon, holder.playButton.drawable)

        val icon = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val withIcon = Notification.Builder(context, "media").setSmallIcon(android.R.drawable.ic_media_play).setLargeIcon(icon).build()
        val iconCard = MediaControlViewHolder(
            HostScope(context), MediaSessionSource.MediaControlParams(controller, 6, PlayerActions(context, withIcon, false)),
        ) { _, _ -> }
        iconCard.bind(holder)
        // Polls every 10 ms, idling the main looper, until shouldLoadIcon turns false or 5 s
        // (5_000_000_000 ns) pass; the assertion below still runs after a timeout.
        val deadline = System.nanoTime() + 5_000_000_000
        while (iconCard.shouldLoadIcon && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // sameAs compares pixels, so the drawn bitmap need not be the same object as icon.
        assertTrue((holder.artworkView.drawable as BitmapDrawable).bitmap.sameAs(icon))
    }
}
