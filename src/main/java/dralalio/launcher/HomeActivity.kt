package dralalio.launcher

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carousel.HomeScreen
import app.carousel.ItemViewHolder
import common.ActionType
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.ui.BaseActivity
import org.koin.core.context.GlobalContext

class HomeActivity : BaseActivity() {
    override val flags: Int get() = 0
    override val rootView: ViewGroup? get() = findViewById(R.id.root_view)
    override val actionType: ActionType get() = ActionType.HOME

    /**
     * Built when the activity is constructed, so Koin must already be started.
     */
    val screen = HomeScreen(GlobalContext.get().get())

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView, or the views inflate
        // with the manifest theme.
        setTheme(appComponent().themeHolder.themeResId())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        lifecycle.addObserver(GlobalContext.get().get<HomeActivityLifecycleCallbacks>())
        val adapter = screen.navigator.adapter
        val list = findViewById<RecyclerView>(R.id.home_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // No drag directions, only horizontal swipes. onMove returns false, so items never
        // reorder.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START or ItemTouchHelper.END) {
            override fun onMove(view: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) =
                adapter.onItemSwiped(holder as ItemViewHolder, direction)
        }).attachToRecyclerView(list)
        // Registered here and unregistered in onDestroy, so the registration lasts exactly as long
        // as the activity.
        screen.register()
        screen.reload()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy while the activity is still intact.
        screen.unregister()
        super.onDestroy()
    }
}
