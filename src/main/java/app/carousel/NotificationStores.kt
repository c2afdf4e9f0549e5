package app.carousel

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

interface Clearable {
    fun clear()
}

interface StateHolder {
    fun saveState(): Any?
}

/** Names the preference files of NotificationLogger's stores. */
class Settings(@JvmField val prefsName: String)

/** A store kept in one preference file; its state is a copy of the file's values. */
open class PrefsStore(context: Context, settings: Settings, suffix: String) : StateHolder, Clearable {
    /**
     * One file per suffix: prefsName + suffix. For example, "x" with ".primary" gives "x.primary".
     */
    private val prefs = context.getSharedPreferences(settings.prefsName + suffix, Context.MODE_PRIVATE)

    /**
     * Copied into a new map, so later edits to the file do not change a saved state.
     */
    fun values(): Map<String, Any?> = HashMap(prefs.all)

    override fun saveState(): Any? = values()

    /**
     * Memory is cleared at once; apply() writes the cleared file to disk in the background.
     */
    override fun clear() = prefs.edit().clear().apply()
}

class PrimaryState(@JvmField val values: Map<String, Any?>)

class ExtraState(@JvmField val values: Map<String, Any?>)

class PrimaryStore(context: Context, settings: Settings) : PrefsStore(context, settings, ".primary") {
    /**
     * Wrapped so SavedState.primary has its own type.
     */
    override fun saveState(): Any? = PrimaryState(values())
}

class ReportState(context: Context, settings: Settings) : PrefsStore(context, settings, ".report")

class AuxiliaryStore(context: Context, settings: Settings) : PrefsStore(context, settings, ".auxiliary")

class ExtraStore(context: Context, settings: Settings) : PrefsStore(context, settings, ".extra") {
    override fun saveState(): Any? = ExtraState(values())
}

/**
 * report and auxiliary hold raw Snapshots; primary and extra hold typed states.
 */
class SavedState(
    @JvmField val primary: PrimaryState,
    @JvmField val report: StateUtils.Snapshot,
    @JvmField val auxiliary: StateUtils.Snapshot,
    @JvmField val extra: ExtraState,
)

object StateUtils {
    class Snapshot(@JvmField val state: Any?)

    @JvmStatic
    fun snapshotAndClear(holder: StateHolder): Snapshot {
        /**
         * The state is read before the clear, so the snapshot still holds the values.
         */
        val snapshot = Snapshot(holder.saveState())
        /**
         * Holders that are not Clearable are left unchanged.
         */
        if (holder is Clearable) holder.clear()
        return snapshot
    }
}

class ListenerRegistry {
    /**
     * Copy-on-write, so iteration sees a fixed snapshot and removing during iteration does not
     * throw.
     */
    @JvmField val entries = CopyOnWriteArrayList<RegisteredListener>()

    fun removeEntries(entry: RegisteredListener) {
        // Compares by identity, so only that exact object is removed, including repeats of it.
        entries.removeAll { it === entry }
    }
}

class RegisteredListener(@JvmField val listener: Any?)

class ActiveState {
    /**
     * Starts active.
     */
    @JvmField var active = true
}

class AuxiliaryItem(@JvmField val state: Bundle)

/** Holder of a fragment and its key (androidx's own FragmentStateManager is package-private). */
class FragmentStateManager @JvmOverloads constructor(@JvmField val mFragment: Fragment, @JvmField val mWho: String = UUID.randomUUID().toString())

class RetainedFragments {
    /**
     * A fragment is held at most once.
     */
    @JvmField val retained = HashSet<Fragment>()

    fun removeRetained(fragment: Fragment) {
        // Removing a fragment that is not held does nothing.
        retained.remove(fragment)
    }
}
