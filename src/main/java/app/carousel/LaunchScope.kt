package app.carousel

import kotlinx.coroutines.CoroutineScope

/**
 * Exposes the CoroutineScope to Java as a field, for LaunchJob implementations.
 */
class LaunchScope(@JvmField val scope: CoroutineScope) {
    interface LaunchJob {
        suspend fun run(scope: LaunchScope)
    }
}
