/*
 * Ties optional usage analytics to launcher state, all persisted in shared preferences. Item
 * insertions or removals, and any home start at least two hours after the last trigger, start a
 * usage refresh, with the trigger time kept in memory. Enabling the advanced-analytics preference
 * schedules work. Disabling it regenerates the report id, cancels two unique work names and turns
 * the overuse survey off. The survey is offered as a prompt card whose visibility follows its own
 * preference.
 */
package app.carousel

import org.koin.core.component.KoinComponent
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.edit
import androidx.work.WorkManager
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse
import dralalio.launcher.backend.model.common.TakeoutRequestOkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Request

/**
 * Registers itself with the home lifecycle, app components and preference listeners during
 * construction, so a new instance starts receiving callbacks at once.
 */
class UsageAnalyticsManager(
    private val context: Context,
    private val scope: AddFavoriteAction,
    private val preferences: SharedPreferences,
    private val remoteConfig: RemoteConfig,
    private val takeoutApi: PermissionChecker,
    private val requestClient: RequestClient,
    private val appLifecycle: SettingsRepository,
    appComponents: AppComponents,
    private val surveyTrigger: PromptQueue,
    private val analytics: Analytics,
    homeLifecycle: HomeLifecycle,
) : ListItemBase(intArrayOf(9)),
    HomeLifecycleListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    ItemResolver,
    KoinComponent {

    /**
     * Preference keys; the high usage count key is also read directly by UsageLevelCalculator.
     */
    companion object {
        private const val NEXT_USAGE_REPORT_TIME = "dralalio.launcher.key.NEXT_USAGE_REPORT_TIME"
        private const val ADVANCED_USAGE_ANALYTICS_ENABLED = "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED"
        private const val SHOW_PHONE_OVERUSE_SURVEY = "dralalio.launcher.key.SHOW_PHONE_OVERUSE_SURVEY"
        private const val HIGH_USAGE_COUNT = "dralalio.launcher.key.HIGH_USAGE_COUNT_v2"
    }

    // resolved lazily from the Koin container
    private val injectedService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<InjectedService>()
    }

    /**
     * The contains check keeps a second instance from adding itself twice to the shared listener
     * list.
     */
    init {
        val lifecycleCallbacks = homeLifecycle.lifecycleCallbacks
        if (!lifecycleCallbacks.listeners.contains(this)) {
            lifecycleCallbacks.listeners.add(this)
        }
        appComponents.register(this)
        preferences.registerOnSharedPreferenceChangeListener(this)

        // The survey flag reads true when absent, so on first run it is copied from the
        // advanced-analytics flag; afterwards the prompt is refreshed unless remote config
        // disables it.
        if (isOveruseSurveyEnabled()) {
            if (!preferences.contains(SHOW_PHONE_OVERUSE_SURVEY)) {
                setOveruseSurveyEnabled(isAdvancedAnalyticsEnabled())
            } else if (remoteConfig.getValue("disable_phone_overuse_survey") != true) {
                surveyTrigger.refresh(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY, this)
            }
        }
    }

    // track usage
    override fun onUsageDataChanged(
        source: BluetoothDeviceSource,
        oldList: List<CarouselItem>,
        newList: List<CarouselItem>,
        added: Collection<CarouselItem>,
        removed: Collection<CarouselItem>,
        reordered: Boolean,
    ) {
        // only trigger on insert or removal
        if (added.isNotEmpty() || removed.isNotEmpty()) {
            triggerUsageReport()
        }
    }

    /**
     * Records the time before refreshing, which resets the two-hour throttle in onHomeStart.
     */
    fun triggerUsageReport() {
        lastReportTime = System.currentTimeMillis()
        UsageRefresh()
    }

    /**
     * Signs the serialized report off the main thread, puts it in the request path with the signed
     * token as header, then uploads on the IO dispatcher; an error body is decoded and rethrown as
     * TakeoutRequestException.
     */
    suspend fun uploadUsageReport(): TakeoutRequestOkResponse {
        val usageReport = UsageReport(preferences).toString()

        val signResult = withContext(Dispatchers.Default) {
            sign(usageReport.toByteArray())
        }

        val requestUrl = Request.Builder()
            .url("https://takeout.example/api/request-takeout/$usageReport")
            .header("X-NIAGARA-APITOKEN", signResult.token)
            .build()

        return withContext(Dispatchers.IO) {
            requestClient.upload(
                requestUrl,
                { response: String ->
                    Json.decodeFromString(TakeoutRequestOkResponse.serializer(), response)
                },
                { response: String ->
                    val errorResponse = Json.decodeFromString(TakeoutRequestErrorResponse.serializer(), response)
                    throw TakeoutRequestException(errorResponse)
                },
            )
        }
    }

    class TakeoutRequestException(val response: TakeoutRequestErrorResponse) : Exception()

    /**
     * In memory only and starting at 0, so the first onHomeStart of each instance always triggers
     * a report.
     */
    var lastReportTime = 0L

    fun setNextUsageReportTime(time: Long) {
        preferences.edit {
            putLong(NEXT_USAGE_REPORT_TIME, time)
        }
    }

    fun isAdvancedAnalyticsEnabled(): Boolean {
        return preferences.getBoolean(ADVANCED_USAGE_ANALYTICS_ENABLED, false)
    }

    /**
     * Uploading needs three switches: the local preference, the analytics setting, and a remote
     * config value that must be exactly true.
     */
    fun canUploadUsageReport(): Boolean {
        return isAdvancedAnalyticsEnabled() && analytics.isEnabled() &&
            remoteConfig.getValue("allow_usage_report_upload") == true
    }

    fun isOveruseSurveyEnabled(): Boolean {
        return preferences.getBoolean(SHOW_PHONE_OVERUSE_SURVEY, true)
    }

    fun setAdvancedAnalyticsEnabled(value: Boolean) {
        ShortcutPreferences.setBoolean(preferences, ADVANCED_USAGE_ANALYTICS_ENABLED, value)
    }

    /**
     * Refreshes the prompt after writing, so the card appears or disappears with the flag.
     */
    fun setOveruseSurveyEnabled(value: Boolean) {
        ShortcutPreferences.setBoolean(preferences, SHOW_PHONE_OVERUSE_SURVEY, value)
        surveyTrigger.refresh(PromptType.WELLBEING_PHONE_OVERUSE_SURVEY, this)
    }

    override fun onHomeStart() {
        // Two hours is 7,200,000 ms.
        if (System.currentTimeMillis() - lastReportTime >= 1000 * 60 * 60 * 2) {
            triggerUsageReport()
        }
    }

    /**
     * Captures the high-usage flag and count once at construction; later preference changes need a
     * new calculator.
     */
    class UsageLevelCalculator(manager: UsageAnalyticsManager) {
        private val highUsageEnabled = manager.isHighUsage()
        private val totalUsages = manager.preferences.getInt(HIGH_USAGE_COUNT, 0).toDouble()

        /**
         * Returns null when high usage is off; otherwise it buckets an item's share of the total,
         * e.g. usageTime 80 of 4000 gives 0.02, level 2.
         */
        fun getLevel(e: CarouselItem): Int? {
            // different visualization if high usage is enabled
            if (!highUsageEnabled)
                return null

            // The division only runs when high usage is on, which needs a stored count above 3200,
            // so the divisor is never zero here.
            val usagePercent = e.usageTime / totalUsages
            return when {
                usagePercent < 0.005 -> 0
                usagePercent < 0.01 -> 1
                usagePercent < 0.04 -> 2
                usagePercent < 0.07 -> 3
                else -> 4
            }
        }
    }

    // resolve

    override fun isResolvable(itemId: PromptType): Boolean {
        // Only the phone overuse survey is handled; any other type fails the require with
        // IllegalArgumentException.
        require(itemId == PromptType.WELLBEING_PHONE_OVERUSE_SURVEY)
        return isOveruseSurveyEnabled()
    }

    override fun createPrompt(itemId: PromptType, itemType: PromptCard.Params): PromptCard {
        require(itemId == PromptType.WELLBEING_PHONE_OVERUSE_SURVEY)

        // Launches the survey in the scope carried by the prompt parameters, not in this manager's
        // scope.
        fun onItemClick(item: PromptCard, view: View) {
            val host = itemType.scope
            val survey = SurveyHost(host)
            host.launch { survey.show() }
        }

        return PromptCard(
            itemType,
            R.string.survey_arrived,
            actionDrawable = R.drawable.ic_lotus,
            action = R.string.button_show,
            onItemClick = ::onItemClick,
        )
    }

    /**
     * Writes from setOveruseSurveyEnabled also arrive here but are ignored, because only the
     * advanced-analytics key is handled.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        if (key == ADVANCED_USAGE_ANALYTICS_ENABLED) {
            if (isAdvancedAnalyticsEnabled()) {
                // schedule work when its enabled
                GlobalContextHolder.workScheduler.schedule(this, context, false)
                analytics.logEvent("usage_analytics_enabled")
            } else {
                // reset the report id
                val report = UsageReport(preferences)
                // A fresh id keeps later reports from being linked to the ones sent before opting
                // out.
                report.id = report.generateId()

                // cancel work when disabled
                val workManager = WorkManager.getInstance(context)
                workManager.cancelUniqueWork("CustomIconUploadWork.OneTime")
                workManager.cancelUniqueWork("UsageReportUploadWork.Weekly")

                // Disabling analytics also hides the survey; the guard avoids a redundant write
                // and prompt refresh.
                if (isOveruseSurveyEnabled()) {
                    setOveruseSurveyEnabled(false)
                }

                analytics.logEvent("usage_analytics_disabled")
            }
        }
    }

    override fun onHomeStop() {
    }

    fun isHighUsage(): Boolean {
        // The count must exceed 25 × 128 = 3200: 3200 gives false, 3328 gives 26 and true.
        return preferences.getInt(HIGH_USAGE_COUNT, 0) / 128.0f > 25.0f
    }

}
