package app.carousel

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.R
import java.util.concurrent.CopyOnWriteArrayList

class SettingsRepository(
    private val context: Context,
    private val prefs: SharedPreferences,
    @JvmField val cacheStore: CacheStore,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    class State(@JvmField val enabled: Boolean, @JvmField val mediaSectionEnabled: Boolean)

    class ButtonLabels(@JvmField val text: CharSequence, @JvmField val subtext: CharSequence?)

    fun interface Listener {
        fun onStateChanged(state: State)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        // Preferences hold change listeners weakly, so this repository must stay referenced for
        // changes to arrive.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Both flags read false when never set.
     */
    fun current(): State = State(prefs.getBoolean(KEY_ENABLED, false), prefs.getBoolean(KEY_MEDIA_SECTION, false))

    fun addListener(listener: Listener) {
        // A listener already present is not added twice; the copy-on-write list lets listeners be
        // notified while others are added.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun resolve(enabled: Boolean, mask: Int): ButtonLabels =
        ButtonLabels(context.getText(if (enabled) R.string.button_keep_enabled else R.string.button_enable), null)

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Changes to other keys, or a null key, notify no one.
        if (key == KEY_ENABLED || key == KEY_MEDIA_SECTION) {
            val state = current()
            listeners.forEach { it.onStateChanged(state) }
        }
    }

    companion object {
        const val KEY_ENABLED = "dralalio.launcher.key.ENABLED"
        const val KEY_MEDIA_SECTION = "dralalio.launcher.key.MEDIA_SECTION_ENABLED"
    }
}
