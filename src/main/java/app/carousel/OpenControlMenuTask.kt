package app.carousel

/** Opens the media menu: the music apps sheet of [BluetoothAudioMonitor]. */
class OpenControlMenuTask(private val dismissible: Boolean, private val controller: MediaMenuController) : Runnable {
    /**
     * Runs on whatever thread executes it; nothing here posts to another thread.
     */
    override fun run() = controller.monitor.showNearbyDevicesPrompt(dismissible)
}
