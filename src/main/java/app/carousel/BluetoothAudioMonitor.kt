/*
 * Tracks whether wired headphones or a Bluetooth A2DP output is connected, and exposes the device
 * source's carousel items only while one is present and the media section is active. refreshActive
 * works out the active state from the settings and the device list, then registers or unregisters
 * stateReceiver. registerReceiver first reads the current outputs from AudioManager and then
 * listens for broadcasts. Every change to a flag goes through dispatchUpdate, which flips
 * stateSent and notifies item updates only when the visible result changes. The class also
 * resolves the media section permission prompt and builds the sheets that ask for the Bluetooth
 * connect permission.
 */
package app.carousel

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager

import dralalio.launcher.R
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.launch

class BluetoothAudioMonitor(
    appScope: AppScope,
    serviceScope: ServiceScope,
    appComponents: AppComponents,
    val appContext: Context,
    val devices: SessionController,
    val settingsRepository: SettingsRepository,
    val permissionChecker: PermissionChecker,
    homeLifecycle: HomeLifecycle,
    val dialogHost: DialogHost,
    val promptQueue: PromptQueue,
    val deviceSettings: DeviceSettings,
) : BaseFeature(appScope, serviceScope),
    SettingsRepository.Listener,
    HomeLifecycleListener,
    ItemResolver {

    val deviceSource = appComponents.deviceSource()
    /**
     * AudioManager.getDevices needs API 23, so below M no manager is fetched and registerReceiver
     * skips the scan of current outputs.
     */
    val audioManager = if (SdkVersions.atLeastM) {
        appContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    } else {
        null
    }

    var headsetPlugged = false
    var a2dpConnected = false
    /**
     * active is true only while the device list is non-empty and mediaSectionEnabled is set;
     * registered keeps the receiver from being registered twice or unregistered when it is not
     * registered.
     */
    var active = false
    var registered = false
    /**
     * Holds the last value that dispatchUpdate published; items and resolveItem read it.
     */
    var stateSent = false

    val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // The default of STATE_ON makes a broadcast with no extra count as not off, so
                    // a2dpConnected stays as it is.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
                    // Only the adapter turning off clears the flag; turning it on waits for an
                    // A2DP connection broadcast.
                    if (state == BluetoothAdapter.STATE_OFF && a2dpConnected) {
                        a2dpConnected = false
                        dispatchUpdate()
                    }
                }

                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                    val connected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) ==
                        BluetoothProfile.STATE_CONNECTED
                    // Repeated broadcasts with the same state are ignored, so no extra update is
                    // dispatched.
                    if (connected != a2dpConnected) {
                        a2dpConnected = connected
                        dispatchUpdate()
                    }
                }

                Intent.ACTION_HEADSET_PLUG -> {
                    // The default of -1 for a missing extra falls to the else branch and is
                    // logged, like any other value that is not 0 or 1, so the receiver keeps
                    // running.
                    val state = intent.getIntExtra("state", -1)
                    when (state) {
                        0 -> {
                            if (headsetPlugged) {
                                headsetPlugged = false
                                dispatchUpdate()
                            }
                        }
                        1 -> {
                            if (!headsetPlugged) {
                                headsetPlugged = true
                                dispatchUpdate()
                            }
                        }
                        else -> CollectionsKt.logThrowable(SwitchCaseException(state), null, 0)
                    }
                }
                else -> CollectionsKt.logThrowable(SwitchCaseException(intent.action), null, 0)
            }
        }
    }

    /**
     * The contains check stops this monitor from being added twice, which would deliver each home
     * callback twice.
     */
    init {
        settingsRepository.addListener(this)
        val callbacks: HomeActivityLifecycleCallbacks = homeLifecycle.lifecycleCallbacks
        if (!callbacks.listeners.contains(this)) {
            callbacks.listeners.add(this)
        }
    }

    /**
     * registerReceiver returns at once unless the monitor is active, so starting home while
     * inactive registers nothing.
     */
    override fun onHomeStart() {
        registerReceiver()
    }

    /**
     * active stays set, so the next onHomeStart registers again and rescans the outputs.
     */
    override fun onHomeStop() {
        if (registered) {
            appContext.unregisterReceiver(stateReceiver)
            registered = false
        }
    }

    override fun onStateChanged(state: SettingsRepository.State) {
        refreshActive()
    }

    /**
     * Below S there is no runtime permission, so this returns true without asking; the prompt
     * queue is refreshed whatever the result.
     */
    suspend fun requestBluetoothPermission(): Boolean {
        if (!SdkVersions.atLeastS) return true
        val granted = permissionChecker.request(Manifest.permission.BLUETOOTH_CONNECT, null)
        promptQueue.refresh(PromptType.MEDIA_SECTION_PERMISSION_PROMPT, this)
        return granted
    }

    /**
     * With dismissible false only the queue is refreshed, as the cancel buttons do.
     */
    fun dismissPrompt(dismissible: Boolean = true) {
        // Flag bit 8192 keeps the media section permission prompt hidden.
        if (dismissible) deviceSettings.setFlag(8192L, true)
        promptQueue.refresh(PromptType.MEDIA_SECTION_PERMISSION_PROMPT, this)
    }

    /**
     * Only the media section prompt is handled; any other type throws SwitchCaseException.
     */
    override fun isResolvable(type: PromptType): Boolean {
        return when (type) {
            PromptType.MEDIA_SECTION_PERMISSION_PROMPT -> {
                // The card is offered only while the monitor is active, BLUETOOTH_CONNECT is not
                // denied on S or later, and the hide flag is clear.
                active && hasBluetoothConnectPermission() &&
                    !deviceSettings.isFlagSet(8192L)
            }

            else -> throw SwitchCaseException(type)
        }
    }

    override fun createPrompt(
        type: PromptType,
        params: PromptCard.Params,
    ): PromptCard {
        return when (type) {
            // The secondary action opens showNearbyDevicesPrompt with dismissible false.
            PromptType.MEDIA_SECTION_PERMISSION_PROMPT -> PromptCard(
                params = params,
                descriptionRes = R.string.dialog_permission_required_nearby_devices_music,
                icon = R.drawable.ic_music_note_24dp,
                primaryActionRes = R.string.button_more,
                secondaryAction = { _, _ ->
                    showNearbyDevicesPrompt(dismissible = false)
                },
            )
            else -> throw SwitchCaseException(type)
        }
    }

    /**
     * The list stays empty until stateSent is true.
     */
    override val items: List<CarouselItem> get() {
        return if (stateSent) deviceSource.devices else emptyList()
    }

    /**
     * Returns null while nothing has been sent or when the item is not in the source; sortIndex is
     * the item's position, so the third device gets 2 and keeps source order.
     */
    override fun resolveItem(item: CarouselItem): ItemResolution? {
        if (!stateSent) return null
        val index = deviceSource.devices.indexOf(item)
        if (index < 0) return null
        return DrawableItemResolution(
            host = host,
            priority = 9,
            sortIndex = index,
            iconRes = R.drawable.ic_music_note_on_wallpaper_24dp,
            item = item,
        )
    }

    /**
     * For example, with mediaSectionEnabled on but no devices, shouldListen is false, so the
     * receiver is dropped and dispatchUpdate clears stateSent.
     */
    fun refreshActive() {
        val shouldListen = deviceSource.devices.isNotEmpty() &&
            settingsRepository.current().mediaSectionEnabled
        if (active == shouldListen) return
        active = shouldListen
        if (shouldListen) {
            // active must already be set here, because registerReceiver returns while inactive.
            registerReceiver()
        } else if (registered) {
            appContext.unregisterReceiver(stateReceiver)
            registered = false
        }
        // The items follow the active state too, so turning the feature off hides them.
        dispatchUpdate()
        promptQueue.refresh(PromptType.MEDIA_SECTION_PERMISSION_PROMPT, this)
    }

    fun registerReceiver() {
        if (registered || !active) return

        // Both locals start false, so below M, or with no manager, any earlier flags are reset to
        // false before listening.
        var headset = false
        var a2dp = false
        if (SdkVersions.atLeastM) {
            audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.forEach {
                when (it.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_WIRED_HEADSET -> headset = true
                    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP -> a2dp = true
                }
            }
        }
        if (headset != headsetPlugged) {
            headsetPlugged = headset
            dispatchUpdate()
        }
        if (a2dp != a2dpConnected) {
            a2dpConnected = a2dp
            dispatchUpdate()
        }

        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(Intent.ACTION_HEADSET_PLUG)
        }
        appContext.registerReceiver(stateReceiver, filter)
        registered = true
    }

    /**
     * For example, while active with no headset, an A2DP connect makes shouldSend true and
     * notifies once; a second device connecting later changes nothing.
     */
    fun dispatchUpdate() {
        val shouldSend = active && (headsetPlugged || a2dpConnected)
        if (stateSent == shouldSend) return
        stateSent = shouldSend
        ItemUpdates.notifyChanged(deviceSource.devices)
    }

    /**
     * If the media section is off, the source is not ready, or the permission is missing, the
     * intro sheet is shown instead of the permission sheet.
     */
    fun showNearbyDevicesPrompt(dismissible: Boolean) {
        val needsPermission = settingsRepository.current()
            .mediaSectionEnabled
        if (!needsPermission || !deviceSource.isReady() || !hasBluetoothConnectPermission()) {
            devices.showSheet(action = MusicAppsIntroAction(needsPermission, this, dismissible))
            return
        }
        // The grant button asks for the permission in scope and reopens this prompt only if it is
        // granted; the disable button calls dismissPrompt with its default of true.
        devices.showSheet(action = {
            val builder = this
            builder.setTitle(R.string.dialog_permission_required_nearby_devices_music)
            SimpleSheetModel.Builder.setMessageRes(builder, R.string.permission_details_nearby_devices, false, 0)
            SimpleSheetModel.Builder.setPositiveButtonRes(builder, R.string.button_grant_permission, 0, 0, false, { _, _, _ ->
                scope.launch { if (requestBluetoothPermission()) showNearbyDevicesPrompt(dismissible) }
            }, 14)
            builder.setNegativeButton(R.string.button_disable, { _, _, _ ->
                dismissPrompt()
            })
        })
    }

    fun hasBluetoothConnectPermission(): Boolean {
        // Below S this returns false.
        if (!SdkVersions.atLeastS) return false
        return !permissionChecker.isDenied(Manifest.permission.BLUETOOTH_CONNECT)
    }
}
