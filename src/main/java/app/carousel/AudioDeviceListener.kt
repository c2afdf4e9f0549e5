package app.carousel

interface AudioDeviceListener {
    fun onHomeStart()

    fun onHomeStop()
}
