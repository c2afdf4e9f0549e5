package dralalio.launcher.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.carousel.AppScope
import app.carousel.MediaSessionSource
import org.koin.core.context.GlobalContext

/**
 * The notification-listener service; [instance] is the connected one. It hands the active media
 * sessions to the home's session data when it connects and when a notification comes or goes.
 */
class NotificationListener : NotificationListenerService() {
    /**
     * Looked up on every access, so it follows whatever Koin container is current.
     */
    private val sessions get() = GlobalContext.get().get<AppScope>().sessionHolder.data

    override fun onListenerConnected() {
        // Recorded before publishing, so readers of instance see this service by the time sessions
        // arrive.
        instance = this
        publishSessions()
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) = publishSessions()

    override fun onNotificationRemoved(sbn: StatusBarNotification?) = publishSessions()

    override fun onListenerDisconnected() {
        // Cleared only if it still points here, so a newer connection is not wiped out.
        if (instance === this) instance = null
        // Empties the list, so no sessions show while disconnected.
        sessions.value = emptyList<Any>()
    }

    private fun publishSessions() {
        // Re-reads every active session on each post or removal, not just the one that changed.
        sessions.value = GlobalContext.get().get<MediaSessionSource>().activeSessions(this)
    }

    companion object {
        /**
         * Volatile because the service sets it on its own thread while other threads read it
         * without a lock.
         */
        @Volatile
        var instance: NotificationListener? = null
    }
}
