package dralalio.launcher.icon

import android.content.pm.ApplicationInfo
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadIconTask(private val view: AppCompatImageView, private val info: ApplicationInfo,
                   private val activity: ApplyIconPackActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // loadIcon reads package resources, so it runs on the IO dispatcher.
        val icon = withContext(Dispatchers.IO) { info.loadIcon(activity.packageManager) }
        // withContext resumes in the caller's context, so the view is touched only on that thread,
        // which must be the main thread.
        view.setImageDrawable(icon)
    }
}
