package app.carousel

import androidx.lifecycle.Observer
import common.ActionType
import dralalio.launcher.ui.BaseActivity

/**
 * Controls the bottom sheet shown for a host; the defaults turn event tracking and cancelling on
 * unless they are passed false.
 */
interface SessionController {

    fun onChanged(host: BaseActivity)

    fun clearItem(sheet: BottomSheetBase, reason: ActionType? = null)

    fun dismissCurrent(checkClose: Boolean): Boolean

    fun removeItem(sheet: BottomSheetBase? = null, checkClose: Boolean, reason: ActionType? = null): Boolean

    fun canAccept(host: BaseActivity, clearPrevious: Boolean): Boolean

    fun updateRoute(route: Route, trackEvent: Boolean = true)

    fun dispatchEvent(item: CarouselItem, trackEvent: Boolean = true)

    fun getCurrentItem(): BottomSheetBase?

    fun isActive(): Boolean

    fun observe(observer: Observer<BottomSheetBase>)

    /**
     * Suspends the caller until the sheet built by action hands back its dialog.
     */
    suspend fun showAndAwait(cancelable: Boolean = true, action: SimpleSheetModel.Builder.() -> Unit): DialogInterface

    fun <ItemId> showSelection(action: SelectionSheet<ItemId>.Builder.() -> Unit)

    fun showSheet(cancelable: Boolean = true, reason: ActionType? = null, action: SimpleSheetModel.Builder.() -> Unit)
}
