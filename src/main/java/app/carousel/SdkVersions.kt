package app.carousel

import android.os.Build

/**
 * Each flag is read once, when the object is first used; one per API level from 23 to 31.
 */
object SdkVersions {
    @JvmField val atLeastM = Build.VERSION.SDK_INT >= 23
    @JvmField val atLeastN = Build.VERSION.SDK_INT >= 24
    @JvmField val atLeastNMr1 = Build.VERSION.SDK_INT >= 25
    @JvmField val atLeastO = Build.VERSION.SDK_INT >= 26
    @JvmField val atLeastOMr1 = Build.VERSION.SDK_INT >= 27
    @JvmField val atLeastP = Build.VERSION.SDK_INT >= 28
    @JvmField val atLeastQ = Build.VERSION.SDK_INT >= 29
    @JvmField val atLeastR = Build.VERSION.SDK_INT >= 30
    @JvmField val atLeastS = Build.VERSION.SDK_INT >= 31
}
