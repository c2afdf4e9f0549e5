package dralalio.launcher

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.carousel.*
import com.google.android.material.shape.RoundedCornerTreatment
import common.ActionType
import dralalio.launcher.dialog.DialogDismissView
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.dialog.DialogShowAction
import dralalio.launcher.icon.ApplyIconPackActivity
import dralalio.launcher.purchase.ui.SheetView
import dralalio.launcher.shortcut.AddItemActivity
import dralalio.launcher.shortcut.AddItemFinishLambda
import dralalio.launcher.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Minimal host whose action type is NONE. The tests expect no sheet to ever appear on it, whatever
 * reason the sheet carries.
 */
class NoneHost : BaseActivity() {
    override val flags get() = 0
    override val rootView: ViewGroup? get() = findViewById(R.id.root_view)
    override val actionType get() = ActionType.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the views inflated
        // afterwards resolve its attributes.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
    }
}

@RunWith(RobolectricTestRunner::class)
class SheetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * These are getters, not initialisers, so Koin is read at each use and not when the test
     * instance is built.
     */
    private val koin get() = GlobalContext.get()
    /**
     * The cast throws ClassCastException if the SessionController bound in Koin is not a
     * DialogManagerImpl.
     */
    private val manager get() = koin.get<SessionController>() as DialogManagerImpl
    private val prefs get() = koin.get<SharedPreferences>()

    /**
     * Sheets are shown and hidden through the main looper. Each step must be followed by idle
     * before asserting, which runs the due tasks without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun s(res: Int) = context.getString(res)

    /**
     * Depth-first search that returns the first TextView whose whole text equals text, or null. A
     * partial match is not found.
     */
    private fun find(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun BaseActivity.has(text: String) = find(rootView!!, text) != null
    /**
     * The !! fails the test with a NullPointerException when no view shows that text.
     */
    private fun BaseActivity.click(text: String) = find(rootView!!, text)!!.performClick().also { idle() }
    private fun home(): BaseActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private fun titled(title: String, hidden: () -> Unit = {}) =
        object : SimpleSheetModel(context, true, { it.setTitle(title) }) {
            // The test counter runs before super.onHidden, so the manager's own hiding still
            // happens.
            override fun onHidden() = hidden().also { super.onHidden() }
        }

    @Test
    fun pushHidesPreviousOncePopAndBackPressGoBack() {
        val home = home()
        var hidden = 0
        val first = titled("First") { hidden++ }
        // After this step first is the current item, so the next push links it as previous.
        manager.clearItem(first, null); idle()
        manager.showSheet { setTitle("Second") }; idle()
        // Pushing Second hid First once.
        assertEquals(1, hidden)
        assertSame(first, manager.getCurrentItem()!!.previous)
        assertFalse(home.has("First")); assertTrue(home.has("Second"))
        manager.showSheet { setTitle("Third") }; idle()
        home.onBackPressed(); idle()
        assertTrue(home.has("Second")); assertFalse(home.has("Third"))
        assertTrue(manager.dismissCurrent(true)); idle()
        // Coming back to First does not call onHidden again, so the count stays 1.
        assertTrue(home.has("First")); assertEquals(1, hidden)
        home.onBackPressed(); idle()
        // Back with one sheet left hides it and empties the stack. The activity stays open.
        assertEquals(2, hidden); assertNull(manager.getCurrentItem()); assertFalse(home.has("First"))
        assertFalse(home.isFinishing)
        // A sheet that is not cancelable refuses dismissCurrent. Back press then goes to the
        // activity, which finishes with the sheet still shown.
        manager.showSheet(cancelable = false) { setTitle("Stay") }; idle()
        assertFalse(manager.dismissCurrent(true))
        home.onBackPressed(); idle()
        assertTrue(home.has("Stay")); assertTrue(home.isFinishing)
    }

    @Test
    fun sheetsShowOnlyOnHostsWhoseReasonMatchesNeverOnNone() {
        val none = Robolectric.buildActivity(NoneHost::class.java).setup().get()
        val home = home()
        val add = Robolectric.buildActivity(AddItemActivity::class.java).setup().get()
        // A sheet with reason ADD_ITEM shows only on AddItemActivity. One without a reason shows
        // on HomeActivity, and NoneHost gets neither.
        manager.showSheet(reason = ActionType.ADD_ITEM) { setTitle("Add") }; idle()
        assertTrue(add.has("Add")); assertFalse(home.has("Add")); assertFalse(none.has("Add"))
        manager.showSheet { setTitle("Any") }; idle()
        assertTrue(home.has("Any")); assertFalse(none.has("Any")); assertFalse(add.has("Add"))
        // The current sheet, Any, is not shown on AddItemActivity, so back press finishes that
        // activity and leaves Any on home.
        add.onBackPressed(); idle()
        assertTrue(home.has("Any")); assertTrue(add.isFinishing)
    }

    @Test
    fun showAndAwaitReturnsPressedButtonAndPopsBack() {
        val home = home()
        manager.showSheet { setTitle("Below") }; idle()
        // async lets showAndAwait suspend on Main while the test thread keeps driving the looper.
        val result = CoroutineScope(Dispatchers.Main).async {
            manager.showAndAwait { setTitle("Question"); setNegativeButton(R.string.button_cancel, null) }
        }
        idle()
        assertTrue(home.has("Question")); assertFalse(home.has("Below"))
        home.click(s(R.string.button_cancel))
        // The click has already completed the deferred, so runBlocking returns without needing the
        // main looper it blocks.
        assertEquals(DialogInterface.NEGATIVE, runBlocking { result.await() })
        assertTrue(home.has("Below"))
    }

    @Test
    fun showAndAwaitGivesNeutralAfterFiveMinutes() {
        val home = home()
        val result = CoroutineScope(Dispatchers.Main).async { manager.showAndAwait { setTitle("Wait") } }
        idle()
        // At 299 s the sheet is still waiting. 2 s more, 301 s in all, passes the five-minute
        // limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(299))
        assertTrue(home.has("Wait")); assertFalse(result.isCompleted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // getCompleted throws IllegalStateException if the deferred had not completed.
        assertEquals(DialogInterface.NEUTRAL, result.getCompleted())
        assertFalse(home.has("Wait")); assertNull(manager.getCurrentItem())
    }

    @Test
    fun resultDialogCoveredByAnotherLeavesBackStack() {
        val home = home()
        val result = CoroutineScope(Dispatchers.Main).async { manager.showAndAwait { setTitle("First") } }
        idle()
        manager.showSheet { setTitle("Second") }; idle()
        // Covering an awaited sheet completes it with NEUTRAL at once, and that sheet is not kept
        // below. Dismissing Second therefore leaves nothing.
        assertEquals(DialogInterface.NEUTRAL, runBlocking { result.await() })
        assertTrue(manager.dismissCurrent(true)); idle()
        assertNull(manager.getCurrentItem()); assertFalse(home.has("First"))
    }

    @Test
    fun resultCallbackResumesOnceThenThrows() {
        val home = home()
        lateinit var action: DialogShowAction
        val result = CoroutineScope(Dispatchers.Main).async {
            // action is assigned only when this body runs on Main. The idle after showSheet runs
            // it before action is used.
            suspendCancellableCoroutine<DialogInterface> { action = DialogShowAction(it) }
        }
        manager.showSheet { setTitle("Shown") }; idle()
        val sheet = home.actionButton as BottomSheet
        action.invoke(sheet, DialogInterface.POSITIVE); idle()
        assertEquals(DialogInterface.POSITIVE, result.getCompleted())
        // A second invoke resumes the same continuation again, which throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { action.invoke(sheet, DialogInterface.NEGATIVE) }
    }

    @Test
    fun detailsDialogOfARowLogsAndClosesAndComesBackLikeAnySheet() {
        // The flag is set before home is built, so the details-dialog event reaches the Analytics
        // log tag.
        prefs.edit().putBoolean(Analytics.ANALYTICS_ENABLED, true).commit()
        ActivityRunner.installLauncherActivity(context, "com.a", "Maps", 0, -1)
        val home = home().also { ActivityRunner.awaitHome(it) }
        // Counts TextViews showing exactly "Maps". 2 means the row plus the details dialog's copy.
        fun copies(root: View): Int = when (root) {
            is TextView -> if (root.text.toString() == "Maps") 1 else 0
            is ViewGroup -> (0 until root.childCount).sumOf { copies(root.getChildAt(it)) }
            else -> 0
        }
        // The row is found once and reused; it stays in the home list while sheets come and go.
        val row = find(home.findViewById<View>(R.id.home_list)!!, "Maps")!!
        row.performClick(); idle()
        assertEquals(2, copies(home.rootView!!))
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.contains("details_dialog") })
        home.onBackPressed(); idle()
        assertEquals(1, copies(home.rootView!!)); assertNull(manager.getCurrentItem())
        row.performClick(); idle()
        // Pushing Other over the details dialog hides it (1 copy). Back brings it back as a
        // RouteAction (2 copies).
        manager.showSheet { setTitle("Other") }; idle()
        assertEquals(1, copies(home.rootView!!))
        home.onBackPressed(); idle()
        assertEquals(2, copies(home.rootView!!)); assertTrue(manager.getCurrentItem() is RouteAction)
    }

    @Test
    fun messageSheetShowsTextsAndButtonsAndReportsPressedButton() {
        val home = home()
        var pressed = false
        var closed: DialogInterface? = null
        manager.showSheet {
            setTitle("Title"); setMessage("Body", false)
            SimpleSheetModel.Builder.setPositiveButtonRes(this, R.string.button_okay, 0, 0, false, { _, _, _ -> pressed = true }, 14)
            setNegativeButton(R.string.button_cancel, null)
            onDialogClosed { _, reason -> closed = reason }
        }
        idle()
        listOf("Title", "Body", s(R.string.button_okay), s(R.string.button_cancel)).forEach { assertTrue(it, home.has(it)) }
        home.click(s(R.string.button_okay))
        // The positive button runs its own callback and reports POSITIVE as the close reason. The
        // sheet is then removed.
        assertTrue(pressed); assertEquals(DialogInterface.POSITIVE, closed)
        assertFalse(home.has("Title")); assertNull(manager.getCurrentItem())
        var cancelled = false
        manager.showSheet { setTitle("Again"); SimpleSheetModel.Builder.setNegativeButtonRes(this, R.string.button_cancel, { _, _, _ -> cancelled = true }, 0) }
        idle(); home.click(s(R.string.button_cancel))
        assertTrue(cancelled)
    }

    @Test(expected = IllegalStateException::class)
    fun sheetWithoutTitleIsRefused() {
        // Building a sheet with a message but no title throws IllegalStateException.
        SimpleSheetModel(context, true) { it.setMessage("no title", false) }.buildResult()
    }

    @Test
    fun toggleButtonsChangeStateOrKeepIt() {
        val home = home()
        val calls = mutableListOf<String>()
        // Enabled offers disable (toggled false) or keep enabled (keep). Disabled offers enable
        // (toggled true) or keep disabled (keep). Each press closes its sheet.
        for ((enabled, button) in listOf(true to R.string.button_disable, true to R.string.button_keep_enabled,
                false to R.string.button_enable, false to R.string.button_keep_disabled)) {
            manager.showSheet { setTitle("Toggle"); setToggle(enabled, { calls += "keep" }) { _, state -> calls += "toggled $state" } }
            idle(); home.click(s(button))
        }
        assertEquals(listOf("toggled false", "keep", "toggled true", "keep"), calls)
        assertFalse(manager.isActive())
    }

    @Test
    fun selectionSheetReportsChosenValue() {
        val home = home()
        var chosen: Any? = null
        manager.showSelection<String> {
            setTitle(R.string.select_apps)
            SelectionSheet.Builder.addRadioItem(this, "a", 0, "Alpha", 0, "first", null, null, false, 0, null)
            SelectionSheet.Builder.addRadioItem(this, "b", 0, "Beta", 0, null, null, null, false, 0, null)
            SelectionSheet.Builder.setSelectionCallback(this, true, false, { v: Any? -> chosen = v }, 0, null)
        }
        idle()
        // A subtitle shares the item's TextView, joined to the title by a newline.
        assertTrue(home.has("Alpha\nfirst"))
        home.click("Beta")
        assertEquals("b", chosen); assertFalse(manager.isActive())
    }

    @Test
    fun selectionSheetHandsCheckedValuesOnDismissUnlessIgnored() {
        val home = home()
        val got = mutableListOf<List<Any?>>()
        // The first round reports on dismiss. The second round, with ignore set, reports nothing,
        // so got holds one list.
        for (ignore in listOf(false, true)) {
            manager.showSelection<String> {
                setTitle(R.string.select_apps)
                addSubheader(R.string.music_apps_introduction)
                SelectionSheet.Builder.addSwitchItem(this, "a", 0, "Alpha", 0, null, null, null, true, 0, null)
                SelectionSheet.Builder.addCheckboxItem(this, "b", 0, "Beta", 0, null, null, null, false, 0, null)
                SelectionSheet.Builder.addCheckboxItem(this, "c", 0, "Gamma", 0, null, null, null, false, 0, null)
                SelectionSheet.Builder.addNoIndicatorItem(this, "d", 0, "Delta", 0, null, null, null, true, 0, null)
                markSelected("c")
                SelectionSheet.Builder.setMultiSelectionCallback(this, false, ignore, { _: Any?, v: Any? -> got.add((v as Collection<*>).toList()) }, 0, null)
            }
            idle()
            assertTrue(home.has(s(R.string.music_apps_introduction)))
            assertTrue((find(home.rootView!!, "Gamma") as CompoundButton).isChecked)
            home.click("Beta")
            home.onBackPressed(); idle()
        }
        // a and c were checked before showing and come first; b, checked by the click, comes last.
        // Delta, checked but without an indicator, is left out.
        assertEquals(listOf(listOf("a", "c", "b")), got)
    }

    @Test
    fun ellipsizeSelectorHandlesItsMarkers() {
        val home = home()
        val repo = ItemRepository(context, manager)
        val selector = EllipsizeSelector(repo)
        val sheet = SelectionSheet<TextSegment>(context) {}
        // With two unchecked segments, the ~more~ marker is stored as the label.
        selector.invoke(sheet, listOf(TextSegment("a", false), TextSegment("~more~", false)))
        assertEquals("~more~", repo.noneLabel)
        repo.noneLabel = "~none~"
        // Picking the label already stored shows no sheet.
        selector.invoke(sheet, listOf(TextSegment("~none~", true))); idle()
        assertNull(manager.getCurrentItem())
        // ~dots~ asks first: the label changes only after button_show is clicked.
        selector.invoke(sheet, listOf(TextSegment("~dots~", true))); idle()
        assertEquals("~none~", repo.noneLabel)
        home.click(s(R.string.button_show))
        assertEquals("~dots~", repo.noneLabel)
        selector.invoke(sheet, listOf(TextSegment("x", true)))
        assertEquals("x", repo.noneLabel)
        // A plain value already stored, or two plain unchecked values, throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { selector.invoke(sheet, listOf(TextSegment("x", true))) }
        assertThrows(IllegalArgumentException::class.java) { selector.invoke(sheet, listOf(TextSegment("x", false), TextSegment("y", false))) }
    }

    @Test
    fun musicAppsIntroOffersAppsOrEnableAndCancelRefreshes() {
        val home = home()
        val monitor = koin.get<BluetoothAudioMonitor>()
        manager.showSheet(action = MusicAppsIntroAction(true, monitor, true)); idle()
        assertTrue(home.has(s(R.string.music_apps_introduction))); assertTrue(home.has(s(R.string.music_apps_explanation)))
        home.click(s(R.string.select_apps))
        assertTrue(koin.get<DeviceSettings>().isFlagSet(8192L))
        // Passing false leaves out the select-apps choice and offers enabling the media section
        // instead.
        manager.showSheet(action = MusicAppsIntroAction(false, monitor, true)); idle()
        assertFalse(home.has(s(R.string.select_apps)))
        home.click(s(R.string.button_enable))
        assertTrue(koin.get<SettingsRepository>().current().mediaSectionEnabled)
        // The flag is cleared so the cancel case below starts unset and can prove that cancel does
        // not set it.
        koin.get<DeviceSettings>().setFlag(8192L, false)
        manager.showSheet(action = MusicAppsIntroAction(true, monitor, true)); idle()
        home.click(s(R.string.button_cancel))
        assertFalse(manager.isActive()); assertFalse(koin.get<DeviceSettings>().isFlagSet(8192L))
    }

    @Test
    fun smallHandlersStoreAndLog() {
        prefs.edit().putBoolean(Analytics.ANALYTICS_ENABLED, true).commit()
        val view = View(context)
        runBlocking { DialogPositiveAction(DialogViewModel(prefs, koin.get())).invoke(DialogEntry("n1"), view) }
        assertTrue(prefs.getBoolean(DialogViewModel.SHOWING, false))
        assertTrue(prefs.getBoolean(DialogViewModel.ANSWERED + "n1", false))
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "notif_dialog_positive" })
        ExcludeConversationsAction(ShortcutHolder(prefs)).invoke(view, true)
        assertTrue(prefs.getBoolean("dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", false))
        var ran: LaunchScope? = null
        val scope = LaunchScope(CoroutineScope(Dispatchers.Main))
        LaunchAction(scope, object : LaunchScope.LaunchJob { override suspend fun run(scope: LaunchScope) { ran = scope } }).invoke()
        // LaunchAction runs the job on Dispatchers.Main, so it only runs once the looper is idled.
        // The job gets the same scope it was launched with.
        idle()
        assertSame(scope, ran)
    }

    @Test
    fun addItemFinishesOnlyWhenAsked() {
        val add = Robolectric.buildActivity(AddItemActivity::class.java).setup().get()
        add.shouldFinish = false
        // Null arguments are accepted. Finishing depends only on shouldFinish.
        AddItemFinishLambda(add).invoke(null, null)
        assertFalse(add.isFinishing)
        add.shouldFinish = true
        AddItemFinishLambda(add).invoke(null, null)
        assertTrue(add.isFinishing)
    }

    @Test
    fun telegramLinkOpensNewsGroupOrToastsWhenNothingCanOpenIt() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val builder = SelectionSheet<Item>(context) {}.createBuilder()
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the action shows the error toast instead.
        app.checkActivities(true)
        TelegramLinkAction(builder, null).invoke(View(context), true)
        assertEquals(s(R.string.error_app_not_available), ShadowToast.getTextOfLatestToast())
        app.checkActivities(false)
        TelegramLinkAction(builder, View(context)).invoke(View(context), true)
        val started = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse(s(R.string.telegram_news_group_link)), started.data)
    }

    @Test
    fun sheetViewsDismissOnTapAndDrawRoundedTop() {
        val home = home()
        manager.showSheet { setTitle("Tap") }; idle()
        val dismiss = home.rootView!!.findViewById<DialogDismissView>(R.id.sheet_dismiss)!!
        // The title's grandparent must be the SheetView. A layout change breaks this cast.
        val sheetView = (find(home.rootView!!, "Tap")!!.parent.parent) as SheetView
        val shape = sheetView.shapeDrawable.shapeAppearanceModel
        val radius = context.resources.getDimension(R.dimen.corner_radius_large)
        assertTrue(shape.topLeftCorner is RoundedCornerTreatment)
        assertEquals(radius, shape.topRightCornerSize.getCornerSize(android.graphics.RectF()), 0f)
        assertEquals(0f, shape.bottomLeftCornerSize.getCornerSize(android.graphics.RectF()), 0f)
        assertSame(sheetView.shapeDrawable, sheetView.background)
        sheetView.elevation = 7f
        assertEquals(7f, sheetView.shapeDrawable.elevation, 0f)
        fun touch(action: Int, x: Float) = dismiss.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10f, 0))
        // Moving twice the touch slop turns the gesture into a drag, so the following up leaves
        // the sheet shown.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 10f)); assertTrue(touch(MotionEvent.ACTION_MOVE, 10f + dismiss.touchSlop * 2))
        assertTrue(touch(MotionEvent.ACTION_UP, 10f)); idle()
        assertTrue(home.has("Tap"))
        // A 1 px drift stays under the slop, so down and up count as a tap and dismiss the sheet.
        touch(MotionEvent.ACTION_DOWN, 10f); touch(MotionEvent.ACTION_UP, 11f); idle()
        assertFalse(home.has("Tap")); assertNull(manager.getCurrentItem())
    }

    private fun applyIconPack(pkg: String?): ApplyIconPackActivity {
        val intent = Intent(context, ApplyIconPackActivity::class.java)
        // With pkg null the extra is left out, to test an intent without it.
        if (pkg != null) intent.putExtra("packageName", pkg)
        return Robolectric.buildActivity(ApplyIconPackActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun applyIconPackStoresPackAndOpensHome() {
        val activity = applyIconPack(context.packageName)
        assertTrue(activity.has(s(R.string.icon_pack_apply)))
        activity.click(s(R.string.button_okay))
        val stored = activity.appComponent().preferences.sharedPreferences
        assertEquals(context.packageName, stored.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null))
        assertNotNull(stored.getString("dralalio.launcher.key.ICON_PACK_LABEL", null))
        assertTrue(stored.contains("dralalio.launcher.key.ICON_PACK_VERSION"))
        assertTrue(stored.getBoolean("dralalio.launcher.key.ICON_PACK_CHANGED", false))
        val home = shadowOf(activity).nextStartedActivity
        // The activity restarts this app's own home screen, marked with CATEGORY_HOME.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME)); assertEquals(context.packageName, home.`package`)
        assertTrue(activity.isFinishing); assertNull(manager.getCurrentItem())
    }

    @Test
    fun applyIconPackCancelFinishesWithoutStoring() {
        val activity = applyIconPack(context.packageName)
        activity.click(s(R.string.button_cancel))
        assertTrue(activity.isFinishing)
        assertNull(prefs.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun applyIconPackWithoutExtraOrUnknownPackageShowsError() {
        for (pkg in listOf(null, "no.such.pack")) {
            val activity = applyIconPack(pkg)
            assertEquals(s(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
            // The toast is reset so the next round cannot pass on the previous round's toast.
            ShadowToast.reset()
        }
    }
}
