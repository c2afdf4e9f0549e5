package dralalio.launcher

import android.os.Bundle
import android.view.ViewGroup
import common.ActionType
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.ui.BaseActivity
import org.koin.core.context.GlobalContext

class HomeActivity : BaseActivity() {
    override val flags: Int get() = 0
    override val rootView: ViewGroup? get() = findViewById(R.id.root_view)
    override val actionType: ActionType get() = ActionType.HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(appComponent().themeHolder.themeResId())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
        lifecycle.addObserver(GlobalContext.get().get<HomeActivityLifecycleCallbacks>())
    }
}
