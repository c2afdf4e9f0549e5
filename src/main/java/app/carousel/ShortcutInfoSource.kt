package app.carousel

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Drawable

interface ShortcutInfoSource {
    val id: String
    val packageName: String
    val activity: ComponentName?
    val shortLabel: CharSequence?
    val longLabel: CharSequence?
    val disabledMessage: CharSequence?
    val categories: Set<String>
    /**
     * Ordered as launched when there is more than one.
     */
    val intents: Array<Intent>
    val rank: Int
    val userSerialNumber: Long
    val lastChangedTimestamp: Long
    val isDeclaredInManifest: Boolean
    val isHidden: Boolean
    val isEnabled: Boolean
    val isPinned: Boolean
    val isDynamic: Boolean
    /**
     * One key per package, shortcut id and user serial; e.g. "com.example/s1#0".
     */
    val key: String
        get() = "$packageName/$id#$userSerialNumber"

    fun getIcon(iconSizePref: Int): Drawable?
}
