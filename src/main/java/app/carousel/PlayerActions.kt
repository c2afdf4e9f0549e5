package app.carousel

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.view.View

/** The media notification of a player and its own actions (view tag = action index). */
class PlayerActions(@JvmField val context: Context, @JvmField val notification: Notification, @JvmField val isPlaying: Boolean) {
    fun handleClick(scope: HostScope, view: View): Boolean {
        // The view's tag must be an Int index into notification.actions; any other tag gives
        // false.
        val index = view.tag as? Int ?: return false
        // No actions, or an index out of range, gives false.
        val action = notification.actions?.getOrNull(index) ?: return false
        return send(action.actionIntent)
    }

    /**
     * A notification that is ongoing or no-clear is never dismissed.
     */
    fun fling(distance: Float): Boolean {
        // A fling dismisses a clearable player notification through its delete intent.
        if (notification.flags and (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR) != 0) return false
        return send(notification.deleteIntent)
    }

    private fun send(intent: PendingIntent?): Boolean {
        if (intent == null) return false
        return try {
            intent.send()
            true
        } catch (e: PendingIntent.CanceledException) {
            false
        }
    }
}
