package dralalio.launcher.notification

import android.service.notification.NotificationListenerService

/** The notification-listener service; [instance] is the connected one. */
class NotificationListener : NotificationListenerService() {
    override fun onListenerConnected() {
        instance = this
    }

    override fun onListenerDisconnected() {
        if (instance === this) instance = null
    }

    companion object {
        @Volatile
        var instance: NotificationListener? = null
    }
}
