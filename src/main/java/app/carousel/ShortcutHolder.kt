package app.carousel

import android.content.SharedPreferences

/**
 * Wraps the preferences used for shortcuts, fixed at construction.
 */
class ShortcutHolder(@JvmField val shortcut: SharedPreferences)
