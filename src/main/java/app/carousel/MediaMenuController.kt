package app.carousel

import android.os.Handler
import android.os.Looper

class MediaMenuController(val monitor: BluetoothAudioMonitor) {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    @JvmField val executor = Handler(Looper.getMainLooper())
}
