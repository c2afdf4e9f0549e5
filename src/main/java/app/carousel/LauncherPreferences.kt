package app.carousel

import android.content.Context
import android.content.SharedPreferences

class LauncherPreferences(context: Context) {
    /**
     * Same file name as the default preferences file: packageName + "_preferences".
     */
    @JvmField val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun setIconPackChanged(changed: Boolean) {
        sharedPreferences.edit().putBoolean("dralalio.launcher.key.ICON_PACK_CHANGED", changed).apply()
    }
}
