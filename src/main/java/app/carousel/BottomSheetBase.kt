package app.carousel

import common.ActionType
import common.ScopeBase
import dralalio.launcher.ui.BaseActivity

abstract class BottomSheetBase {
    var closeReason: ActionType? = null
    var isShown = false
    var previous: BottomSheetBase? = null
    @JvmField val shownSheets = mutableListOf<ScopeBase>()

    abstract suspend fun show(host: BaseActivity): ScopeBase

    open fun onDismiss() {}

    open fun canClose(): Boolean = true

    open fun onHidden() {
        // Iterates a copy because a dismiss can change shownSheets. post defers each dismiss to
        // the view's message queue.
        for (sheet in shownSheets.toList()) sheet.root.post { sheet.dismiss() }
    }
}
