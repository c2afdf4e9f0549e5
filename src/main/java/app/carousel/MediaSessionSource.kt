package app.carousel

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import dralalio.launcher.notification.NotificationListener

/** Active media sessions that have a media notification, as media card parameters. */
class MediaSessionSource(private val context: Context) {
    /**
     * viewType is always 6 here.
     */
    class MediaControlParams(
        @JvmField val mediaController: MediaController,
        @JvmField val viewType: Int,
        @JvmField val playerActions: PlayerActions,
    )

    fun activeSessions(listener: NotificationListener): List<MediaControlParams> {
        /**
         * With no service or no notification list, the result is empty rather than an error.
         */
        val manager = context.getSystemService(MediaSessionManager::class.java) ?: return emptyList()
        val notifications = listener.activeNotifications ?: return emptyList()
        /**
         * Sessions are requested on behalf of the notification listener component; without
         * listener access the platform throws SecurityException.
         */
        val controllers = manager.getActiveSessions(ComponentName(context, NotificationListener::class.java))
        return controllers.mapNotNull { controller ->
            val sbn = notifications.firstOrNull {
                it.packageName == controller.packageName &&
                    it.notification.extras.get(Notification.EXTRA_MEDIA_SESSION) == controller.sessionToken
            } ?: return@mapNotNull null
            // A missing playback state counts as not playing.
            val playing = controller.playbackState?.state == PlaybackState.STATE_PLAYING
            MediaControlParams(controller, 6, PlayerActions(context, sbn.notification, playing))
        }
    }
}
