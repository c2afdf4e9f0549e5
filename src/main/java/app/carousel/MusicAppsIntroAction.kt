/*
 * Fills a SimpleSheetModel.Builder with the music apps introduction, opened fully expanded. When
 * needsPermission is set, the positive button dismisses through the monitor with the given
 * dismissible; otherwise the sheet's enabled state follows the settings repository. Cancel always
 * refreshes the prompt without setting the hide flag.
 */
package app.carousel

import dralalio.launcher.R

class MusicAppsIntroAction(
    private val needsPermission: Boolean,
    private val monitor: BluetoothAudioMonitor,
    private val dismissible: Boolean,
) : (SimpleSheetModel.Builder) -> Unit {

    override fun invoke(builder: SimpleSheetModel.Builder) {
        builder.fullyExpandOnOpen = true
        builder.setTitle(R.string.music_apps_introduction)
        SimpleSheetModel.Builder.setMessageRes(builder, R.string.music_apps_explanation, false, 0)
        if (needsPermission) {
            SimpleSheetModel.Builder.setPositiveButtonRes(builder, R.string.select_apps, 0, 0, false, { _, _, _ ->
                monitor.dismissPrompt(dismissible)
            }, 14)
        } else {
            SimpleSheetModel.Builder.setEnabledFromSettings(builder, monitor.settingsRepository, false, false, 6)
        }
        builder.setNegativeButton(R.string.button_cancel, { _, _, _ ->
            monitor.dismissPrompt(false)
        })
    }
}
