package app.carousel

import common.ScopeBase
import dralalio.launcher.ui.BaseActivity

class RouteAction(val route: Route) : BottomSheetBase() {
    override suspend fun show(host: BaseActivity): ScopeBase =
        SimpleSheetModel(host, true) { it.setTitle(route.item.sortLabel) }.show(host)
}
