package app.carousel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Request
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
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() = server.close()

    private fun manager(): UsageAnalyticsManager {
        val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        return UsageAnalyticsManager(
            context, AddFavoriteAction(), prefs, remoteConfig, PermissionChecker(context), RequestClient(prefs),
            SettingsRepository(context, prefs, CacheStore(db)), AppComponents(), queue, Analytics(prefs),
            FeatureFlags2(dralalio.launcher.model.HomeActivityLifecycleCallbacks()),
        )
    }

    private fun uniqueWork(name: String) = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    @Test
    fun optInSchedulesUploadAndOptOutCancelsAndRenewsId() {
        prefs.edit().putBoolean(Analytics.ANALYTICS_ENABLED, true).commit()
        val m = manager()
        remoteConfig.setValue("allow_usage_report_upload", true)

        m.setAdvancedAnalyticsEnabled(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, uniqueWork("UsageReportUploadWork.Weekly").size)
        assertTrue(m.canUploadUsageReport())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "usage_analytics_enabled" })

        m.setOveruseSurveyEnabled(true)
        val id = UsageReport(prefs).id
        m.setAdvancedAnalyticsEnabled(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.CANCELLED, uniqueWork("UsageReportUploadWork.Weekly").single().state)
        assertNotEquals(id, UsageReport(prefs).id)
        assertFalse(m.isOveruseSurveyEnabled())
        assertFalse(m.canUploadUsageReport())
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "usage_analytics_disabled" })
    }

    @Test
    fun uploadNeedsRemoteFlagAndConsent() {
        val m = manager()
        prefs.edit().putBoolean("dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED", true).commit()
        assertFalse(m.canUploadUsageReport())
        remoteConfig.setValue("allow_usage_report_upload", true)
        assertFalse(m.canUploadUsageReport())
        prefs.edit().putBoolean(Analytics.ANALYTICS_ENABLED, true).commit()
        assertTrue(m.canUploadUsageReport())
    }

    @Test
    fun reportIsSignedAndSentToTheConfiguredServer() {
        prefs.edit().putString(RequestClient.BASE_URL, server.baseUrl).commit()
        val m = manager()
        val response = runBlocking { m.uploadUsageReport() }
        val id = UsageReport(prefs).id
        assertEquals(id, response.requestId)
        assertEquals(listOf(id), server.received)

        val forged = Request.Builder().url("https://takeout.example/api/request-takeout/$id").header("X-NIAGARA-APITOKEN", "forged").build()
        val e = assertThrows(UsageAnalyticsManager.TakeoutRequestException::class.java) {
            RequestClient(prefs).upload(forged, { it }, {
                throw UsageAnalyticsManager.TakeoutRequestException(Json.decodeFromString(TakeoutRequestErrorResponse.serializer(), it))
            })
        }
        assertTrue(e.response.error.contains(id))
        assertEquals(listOf(id), server.received)
    }

    @Test
    fun surveyCardFollowsTheSurveySettingAndUsageLevels() {
        val m = manager()
        assertFalse(queue.cards.containsKey(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY))
        m.setOveruseSurveyEnabled(true)
        assertEquals(R.string.survey_arrived, queue.cards.getValue(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY).descriptionRes)
        assertThrows(IllegalArgumentException::class.java) { m.isResolvable(PromptType.CHANNEL_VERSION) }

        prefs.edit().putInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", 3200).commit()
        assertEquals(null, UsageAnalyticsManager.UsageLevelCalculator(m).getLevel(item(1)))
        prefs.edit().putInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", 10000).commit()
        val levels = UsageAnalyticsManager.UsageLevelCalculator(m)
        assertEquals(listOf(0, 1, 2, 3, 4), listOf(10L, 60L, 300L, 500L, 700L).map { levels.getLevel(item(it)) })
    }

    private fun item(usage: Long) = object : CarouselItem(ItemKey(0, usage.toInt())) {}.apply { usageTime = usage }
}
