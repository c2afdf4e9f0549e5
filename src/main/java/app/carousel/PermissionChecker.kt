package app.carousel

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class PermissionChecker(private val context: Context) {
    var activity: ComponentActivity? = null

    fun isDenied(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED

    suspend fun request(permission: String, host: ComponentActivity?): Boolean {
        // Already granted returns true without prompting.
        if (!isDenied(permission)) return true
        // Prefers the given host, then the stored activity; with neither, it reports not granted.
        val activity = host ?: activity ?: return false
        return suspendCancellableCoroutine { cont ->
            var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
            // Registering on the registry, unlike registerForActivityResult, works after the
            // activity has started. The key is per permission.
            launcher = activity.activityResultRegistry.register("permission:$permission", ActivityResultContracts.RequestPermission()) {
                // Unregistered on the first result, so the same key can be registered again.
                launcher?.unregister()
                // A cancelled coroutine is not resumed.
                if (cont.isActive) cont.resume(it)
            }
            launcher.launch(permission)
        }
    }
}
