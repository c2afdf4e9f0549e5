package dralalio.launcher.ui

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.carousel.LauncherPreferences
import app.carousel.SessionController
import common.ActionType
import common.ScopeBase
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext

/**
 * Coroutines launched on this activity run on the main thread and are cancelled in onDestroy.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    class ThemeHolder {
        fun themeResId(): Int = R.style.AppTheme
    }

    class AppComponent(context: Context) {
        @JvmField val themeHolder = ThemeHolder()
        /**
         * Resolved from the Koin global context, so Koin must be started before first access.
         */
        @JvmField val dialogManager: SessionController = GlobalContext.get().get()
        @JvmField val preferences = LauncherPreferences(context)
    }

    /**
     * Built on first use, once per activity instance, when applicationContext is already
     * available.
     */
    private val component by lazy { AppComponent(applicationContext) }
    var actionButton: ScopeBase? = null

    abstract val flags: Int
    abstract val rootView: ViewGroup?
    abstract val actionType: ActionType

    fun appComponent(): AppComponent = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclass flags are added after super.onCreate, once the window exists.
        window.addFlags(flags)
        // The session controller is told about every new activity.
        component.dialogManager.onChanged(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is consumed when canAccept returns true; only otherwise does the default back
        // handling run.
        if (!component.dialogManager.canAccept(this, false)) super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops coroutines from this activity's scope so none outlive it.
        cancel()
        super.onDestroy()
    }
}
