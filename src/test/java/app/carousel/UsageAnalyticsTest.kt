package app.carousel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import dralalio.launcher.core.LauncherApplication
import org.koin.core.context.GlobalContext
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UsageAnalyticsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("usage", Context.MODE_PRIVATE)
    private val remoteConfig = RemoteConfig()
    private val queue = PromptQueue(PromptCard.Params(MainScope()))
    private val server = TakeoutServer()

    @Before
    fun setUp() {
        // WorkManager.initialize throws if called twice in a process, hence the guard.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() = server.close()

    private fun manager(): UsageAnalyticsManager {
        // Room rejects queries on the main thread unless allowed, and these tests call the manager
        // from it.
        val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        return UsageAnalyticsManager(
            context, AddFavoriteAction(), prefs, remoteConfig, PermissionChecker(context), RequestClient(prefs),
            SettingsRepository(context, prefs, CacheStore(db)), AppComponents(), queue, Analytics(prefs),
            HomeLifecycle(dralalio.launcher.model.HomeActivityLifecycleCallbacks()),
        )
    }

    private fun uniqueWork(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    @Test
    fun optInSchedulesUploadAndOptOutCancelsAndRenewsId() {
        prefs.edit().putBoolean(Analytics.ANALYTICS_ENABLED, true).commit()
        val m = manager()
        remoteConfig.setValue("allow_usage_report_upload", true)

        // Opting in needs the analytics pref and the remote flag set; it enqueues one unique
        // weekly upload work.
        m.setAdvancedAnalyticsEnabled(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, uniqueWork("UsageReportUploadWork.Weekly").size)
        assertTrue(m.canUploadUsageReport())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "usage_analytics_enabled" })

        m.setOveruseSurveyEnabled(true)
        val id = UsageReport(prefs).id
        // Opting out keeps the work entry but in CANCELLED state, issues a new report id and turns
        // the overuse survey off.
        m.setAdvancedAnalyticsEnabled(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.CANCELLED, uniqueWork("UsageReportUploadWork.Weekly").single().state)
        assertNotEquals(id, UsageReport(prefs).id)
        assertFalse(m.isOveruseSurveyEnabled())
        assertFalse(m.canUploadUsageReport())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "usage_analytics_disabled" })
    }

    @Test
    @Config(application = LauncherApplication::class)
    fun weeklyWorkUploadsTheReportWhenWorkManagerRunsIt() {
        // Replaces WorkManager with the test one so the driver below can run the periodic work
        // synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val koin = GlobalContext.get()
        // Takes prefs and services from the application's Koin container so the worker sees the
        // same values.
        val appPrefs = koin.get<android.content.SharedPreferences>()
        appPrefs.edit().putString(RequestClient.BASE_URL, server.baseUrl).putBoolean(Analytics.ANALYTICS_ENABLED, true).commit()
        koin.get<RemoteConfig>().setValue("allow_usage_report_upload", true)
        koin.get<UsageAnalyticsManager>().setAdvancedAnalyticsEnabled(true)
        shadowOf(Looper.getMainLooper()).idle()
        val work = uniqueWork(UsageReportUploadWork.NAME).single()
        // Periodic work in the test WorkManager only runs once its constraints and period delay
        // are marked met.
        WorkManagerTestInitHelper.getTestDriver(context)!!.apply { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }
        // Waits up to 100 × 50 ms = 5 s for the upload to reach the server.
        repeat(100) { if (server.received.isEmpty()) Thread.sleep(50) }
        assertEquals(listOf(UsageReport(appPrefs).id), server.received)
    }

    @Test
    fun uploadNeedsOptInAnalyticsAndTheRemoteFlag() {
        val m = manager()
        val gates = listOf<(Boolean) -> Unit>(
            { m.setAdvancedAnalyticsEnabled(it) },
            { prefs.edit().putBoolean(Analytics.ANALYTICS_ENABLED, it).commit() },
            { remoteConfig.setValue("allow_usage_report_upload", it) },
        )
        gates.forEach { it(true) }
        assertTrue(m.canUploadUsageReport())
        // Each gate is turned off alone and back on, so any single false gate must block the
        // upload.
        gates.forEach { gate ->
            gate(false)
            assertFalse(m.canUploadUsageReport())
            gate(true)
        }
    }

    @Test
    fun reportIsSignedAndSentToTheConfiguredServer() {
        prefs.edit().putString(RequestClient.BASE_URL, server.baseUrl).commit()
        val m = manager()
        val response = runBlocking { m.uploadUsageReport() }
        // The id is read after the first upload, and response.requestId must match it.
        val id = UsageReport(prefs).id
        assertEquals(id, response.requestId)
        assertEquals(listOf(id), server.received)

        // An empty stored id makes the upload throw with error "missing report", and the server's
        // list stays at the first id.
        prefs.edit().putString("dralalio.launcher.key.USAGE_REPORT_ID", "").commit()
        val e = assertThrows(UsageAnalyticsManager.TakeoutRequestException::class.java) { runBlocking { m.uploadUsageReport() } }
        assertEquals("missing report", e.response.error)
        assertEquals(listOf(id), server.received)
    }

    @Test
    fun surveyCardFollowsTheSurveySettingAndUsageLevels() {
        val m = manager()
        assertFalse(queue.cards.containsKey(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY))
        m.setOveruseSurveyEnabled(true)
        assertEquals(R.string.survey_arrived, queue.cards.getValue(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY).descriptionRes)
        queue.cards.clear()
        remoteConfig.setValue("disable_phone_overuse_survey", true)
        // Managers built while the remote flag disables the survey add no card; once re-enabled, a
        // new manager adds it again.
        manager()
        assertTrue(queue.cards.isEmpty())
        remoteConfig.setValue("disable_phone_overuse_survey", false)
        manager()
        assertTrue(queue.cards.containsKey(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY))
        assertThrows(IllegalArgumentException::class.java) { m.isResolvable(PromptType.CHANNEL_VERSION) }

        // No levels below a high enough count: 3200 gives null, 10000 gives levels.
        prefs.edit().putInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", 3200).commit()
        assertEquals(null, UsageAnalyticsManager.UsageLevelCalculator(m).getLevel(item(1)))
        prefs.edit().putInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", 10000).commit()
        val levels = UsageAnalyticsManager.UsageLevelCalculator(m)
        // 49 and 50 pin the first step exactly; 100, 400 and 700 only sample levels 2 to 4.
        assertEquals(listOf(0, 1, 2, 3, 4), listOf(49L, 50L, 100L, 400L, 700L).map { levels.getLevel(item(it)) })
    }

    private fun item(usage: Long) = object : CarouselItem(ItemKey(0, usage.toInt())) {}.apply { usageTime = usage }
}
