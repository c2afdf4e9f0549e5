package app.carousel

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.core.context.GlobalContext
import java.io.IOException
import java.util.concurrent.TimeUnit

object GlobalContextHolder {
    val workScheduler = UsageReportUploadWork
}

class UsageReportUploadWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Fetched from the global Koin container, so Koin must be started before this worker runs.
        val manager = GlobalContext.get().get<UsageAnalyticsManager>()
        // When uploading is not allowed, the run still reports success, so WorkManager does not
        // retry it.
        if (!manager.canUploadUsageReport()) return Result.success()
        return try {
            manager.uploadUsageReport()
            // The next report time moves seven days ahead only after an upload that did not throw.
            manager.setNextUsageReportTime(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))
            Result.success()
        } catch (e: UsageAnalyticsManager.TakeoutRequestException) {
            Result.failure()
        } catch (e: IOException) {
            Result.retry()
        }
    }

    companion object {
        /**
         * Unique work name. Renaming it leaves any job enqueued under the old name in place.
         */
        const val NAME = "UsageReportUploadWork.Weekly"

        fun schedule(manager: UsageAnalyticsManager, context: Context, replace: Boolean) {
            // Runs at most once per seven-day period, and only while a network connection is
            // available.
            val request = PeriodicWorkRequestBuilder<UsageReportUploadWork>(7, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // UPDATE replaces the request of existing work under NAME. KEEP leaves existing work
            // untouched.
            val policy = if (replace) ExistingPeriodicWorkPolicy.UPDATE else ExistingPeriodicWorkPolicy.KEEP
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(NAME, policy, request)
        }
    }
}
