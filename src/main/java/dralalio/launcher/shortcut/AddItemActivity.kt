package dralalio.launcher.shortcut

import android.os.Bundle
import android.view.ViewGroup
import common.ActionType
import dralalio.launcher.R
import dralalio.launcher.ui.BaseActivity

class AddItemActivity : BaseActivity() {
    @JvmField var shouldFinish = true

    /**
     * Added to the window flags by BaseActivity.onCreate.
     */
    override val flags: Int get() = 512
    override val rootView: ViewGroup? get() = findViewById(R.id.root_view)
    override val actionType: ActionType get() = ActionType.ADD_ITEM

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and setContentView so the inflated views use this theme.
        setTheme(appComponent().themeHolder.themeResId())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
    }
}
