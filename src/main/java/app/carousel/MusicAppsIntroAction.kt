package app.carousel

import dralalio.launcher.R

/**
 * Builds the music apps intro sheet; callers pass needsPermission as whether the media section is
 * enabled, so true offers app selection and false offers the enable button.
 */
class MusicAppsIntroAction(
    private val needsPermission: Boolean,
    private val monitor: BluetoothAudioMonitor,
    private val dismissible: Boolean,
) : (SimpleSheetModel.Builder) -> Unit {

    override fun invoke(builder: SimpleSheetModel.Builder) {
        builder.fullyExpandOnOpen = true
        builder.setMessageRes(R.string.music_apps_introduction)
        builder.addDescription(R.string.music_apps_explanation)
        if (needsPermission) {
            builder.largeImage(R.string.select_apps, action = { _, _ ->
                monitor.dismissPrompt(dismissible)
            })
        } else {
            builder.addEnableButton(monitor.settingsRepository)
        }
        // Cancel passes false so the prompt is refreshed without setting the hide flag.
        builder.setNegativeButton(R.string.button_cancel, { _, _ ->
            monitor.dismissPrompt(false)
        })
    }
}
