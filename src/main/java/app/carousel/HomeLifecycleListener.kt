package app.carousel

/**
 * Pair of callbacks for the home screen starting and stopping.
 */
interface HomeLifecycleListener {
    fun onHomeStart()

    fun onHomeStop()
}
