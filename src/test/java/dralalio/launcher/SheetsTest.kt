package dralalio.launcher

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.carousel.Analytics
import app.carousel.DialogInterface
import app.carousel.SelectionSheet
import app.carousel.SessionController
import app.carousel.SimpleSheetModel
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.icon.ApplyIconPackActivity
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.ui.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SheetsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var manager: DialogManagerImpl

    @Before
    fun setUp() {
        stopKoin()
        manager = DialogManagerImpl(context, Analytics(context.getSharedPreferences("a", 0)), CoroutineScope(Dispatchers.Main))
        startKoin {
            modules(module {
                single<SessionController> { manager }
                single { HomeActivityLifecycleCallbacks() }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun find(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun home(): BaseActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    @Test
    fun applyIconPackStoresPackAndOpensHome() {
        val intent = Intent(context, ApplyIconPackActivity::class.java).putExtra("packageName", context.packageName)
        val activity = Robolectric.buildActivity(ApplyIconPackActivity::class.java, intent).setup().get()
        idle()
        val root = activity.rootView
        assertTrue(find(root, context.getString(R.string.icon_pack_apply)) != null)
        find(root, context.getString(R.string.button_okay))!!.performClick()
        idle()
        val prefs = activity.appComponent().preferences.sharedPreferences
        assertEquals(context.packageName, prefs.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null))
        assertTrue(prefs.getBoolean("dralalio.launcher.key.ICON_PACK_CHANGED", false))
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(activity.isFinishing)
        assertNull(manager.getCurrentItem())
    }

    @Test
    fun applyIconPackWithoutExtraShowsError() {
        val activity = Robolectric.buildActivity(ApplyIconPackActivity::class.java).setup().get()
        assertEquals(context.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun showAndAwaitReturnsPressedButtonAndPopsBack() {
        val activity = home()
        manager.showSheet { setTitle("Below") }
        idle()
        val result = CoroutineScope(Dispatchers.Main).async {
            manager.showAndAwait {
                setTitle("Question")
                setNegativeButton(R.string.button_cancel, null)
            }
        }
        idle()
        assertTrue(find(activity.rootView!!, "Question") != null)
        assertTrue(find(activity.rootView!!, "Below") == null)
        find(activity.rootView!!, context.getString(R.string.button_cancel))!!.performClick()
        idle()
        assertEquals(DialogInterface.NEGATIVE, runBlocking { result.await() })
        assertTrue(find(activity.rootView!!, "Below") != null)
    }

    @Test
    fun resultDialogCoveredByAnotherLeavesBackStack() {
        val activity = home()
        val result = CoroutineScope(Dispatchers.Main).async { manager.showAndAwait { setTitle("First") } }
        idle()
        manager.showSheet { setTitle("Second") }
        idle()
        assertEquals(DialogInterface.NEUTRAL, runBlocking { result.await() })
        assertTrue(manager.dismissCurrent(true))
        idle()
        assertNull(manager.getCurrentItem())
        assertTrue(find(activity.rootView!!, "First") == null)
    }

    @Test
    fun toggleButtonsCallOnToggled() {
        val activity = home()
        var toggled: Boolean? = null
        manager.showSheet {
            setTitle("Toggle")
            setToggle(true, null) { _, state -> toggled = state }
        }
        idle()
        find(activity.rootView!!, context.getString(R.string.button_disable))!!.performClick()
        idle()
        assertEquals(false, toggled)
        assertFalse(manager.isActive())
    }

    @Test(expected = IllegalStateException::class)
    fun sheetWithoutTitleIsRefused() {
        SimpleSheetModel(context, true) { it.setMessage("no title", false) }.buildResult()
    }

    @Test
    fun selectionSheetReportsChosenValue() {
        val activity = home()
        var chosen: Any? = null
        manager.showSelection<String> {
            setTitle(R.string.select_apps)
            addItem(2, "a", "Alpha", null, null, null, false, true)
            addItem(2, "b", "Beta", null, null, null, false, true)
            SelectionSheet.Builder.setSelectionCallback(this, true, false, { v: Any? -> chosen = v }, 0, null)
        }
        idle()
        find(activity.rootView!!, "Beta")!!.performClick()
        idle()
        assertEquals("b", chosen)
        assertFalse(manager.isActive())
    }
}
