/*
 * DialogManagerImpl keeps a stack of bottom sheets in a LiveData, where each new top links to the
 * sheet it replaced through previous, and removing the top restores that previous sheet. Hosts
 * subscribe through onChanged, and each non-null value is shown on the host by a chain of
 * coroutine jobs, so shows run one after another. showAndAwait suspends until its sheet closes or
 * 300000 ms (five minutes) pass.
 */
package dralalio.launcher.dialog

import android.content.Context
import app.carousel.Analytics
import app.carousel.BottomSheetBase
import app.carousel.CarouselItem
import app.carousel.DialogInterface
import common.ActionType
import dralalio.launcher.ui.BaseActivity
import app.carousel.Route
import app.carousel.RouteAction
import app.carousel.SelectionSheet
import app.carousel.SessionController
import kotlinx.coroutines.CoroutineScope
import app.carousel.SimpleSheetModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class DialogManagerImpl(val context: Context,
                        val router: Analytics,
                        val scope: CoroutineScope) : SessionController {

    /**
     * The latest show coroutine; each showOnHost call chains onto it, so it is replaced on every
     * show.
     */
    var job: Job? = null

    class EventHolder(var event: CarouselItem) : Route {
        override val item: CarouselItem
            get() = event

        override fun setItem(event: CarouselItem) {
            this.event = event
        }
    }

    val currentState: MutableLiveData<BottomSheetBase> = MutableLiveData()

    /**
     * Skips hosts whose action type is NONE and sheets already bound to another action type,
     * otherwise binds the sheet to this host's action type.
     */
    fun showOnHost(host: BaseActivity, sheet: BottomSheetBase) {
        val reason = sheet.closeReason
        val hostReason = host.actionType
        if (hostReason == ActionType.NONE) return
        if (reason != null && reason != hostReason) return
        sheet.closeReason = hostReason
        // Marks the sheet as not yet hidden, so the next replace or removal calls onHidden on it
        // exactly once.
        sheet.isShown = false
        val previousJob = job
        // wait for the previous show to finish before showing this sheet
        job = scope.launch {
            previousJob?.join()
            val shown = sheet.show(host)
            // The state may have moved on while the previous job or show ran, so a sheet that is
            // no longer the top is dismissed at once.
            if (currentState.value != sheet) {
                shown.dismiss()
            } else {
                host.actionButton = shown
            }
        }
    }

    override fun onChanged(host: BaseActivity) {
        currentState.observe(host, Observer<BottomSheetBase?> {
            if (it != null) {
                showOnHost(host, it)
            }
        })
    }

    /**
     * Pushes the sheet: it links to the current top as previous, and that old top gets onHidden
     * once if it has not had it yet.
     */
    override fun clearItem(sheet: BottomSheetBase, reason: ActionType?) {
        if (reason != null) {
            sheet.closeReason = reason
        }
        val value = currentState.value
        if (value != null) {
            sheet.previous = value
            if (!value.isShown) {
                value.isShown = true
                value.onHidden()
            }
        }
        currentState.value = sheet
    }

    override fun dismissCurrent(checkClose: Boolean): Boolean {
        return removeItem(null, checkClose)
    }

    /**
     * Pops only when the top matches the given sheet and close reason and, with checkClose, allows
     * closing; for a stack A then B, removing B makes A current again.
     */
    override fun removeItem(sheet: BottomSheetBase?, checkClose: Boolean, reason: ActionType?): Boolean {
        val value = currentState.value ?: return false
        if (sheet != null && sheet != value) return false
        if (reason != null && reason != value.closeReason) return false
        if (checkClose && !value.canClose()) return false
        if (!value.isShown) {
            value.isShown = true
            value.onHidden()
        }
        // Re-read after onHidden, so a value set during that call is not popped.
        if (currentState.value == value)
            currentState.value = currentState.value?.previous
        return true
    }

    /**
     * With clearPrevious the top loses its link, so a successful removal leaves the state empty
     * instead of restoring an older sheet.
     */
    override fun canAccept(host: BaseActivity, clearPrevious: Boolean): Boolean {
        if (clearPrevious) {
            currentState.value?.previous = null
        }
        return removeItem(checkClose = true, reason = host.actionType)
    }

    override fun updateRoute(route: Route, trackEvent: Boolean) {
        // items with priority 5 are not shown as a dialog
        if (route is CarouselItem && route.builder.priority == 5) return
        if (trackEvent) {
            router.dismiss("details_dialog")
        }
        clearItem(RouteAction(route))
    }

    /**
     * Wraps the item in an EventHolder so it takes the same path as any other route.
     */
    override fun dispatchEvent(item: CarouselItem, trackEvent: Boolean) {
        updateRoute(EventHolder(item), trackEvent)
    }

    override fun getCurrentItem(): BottomSheetBase? {
        return currentState.value
    }

    override fun isActive(): Boolean {
        return getCurrentItem() != null
    }

    override fun observe(observer: Observer<BottomSheetBase>) {
        // Registered forever, so the observer stays attached until it is removed elsewhere.
        currentState.observeForever(observer)
    }

    /**
     * Resolves with what DialogShowAction passes on close, or NEUTRAL when the timeout ends the
     * wait.
     */
    override suspend fun showAndAwait(cancelable: Boolean, action: SimpleSheetModel.Builder.() -> Unit): DialogInterface {
        return withTimeoutOrNull(300000L) {
            suspendCancellableCoroutine<DialogInterface> { cont ->
                val sheet = SimpleSheetModel(context, cancelable) {
                    it.action()
                    // a sheet taken down after the timeout closes when its waiter is already cancelled
                    it.onDialogClosed { s, r -> if (!cont.isCancelled) DialogShowAction(cont).invoke(s, r) }
                }
                // On cancellation or timeout the sheet is popped without the canClose check, but
                // only if it is still the top.
                cont.invokeOnCancellation { removeItem(sheet, false) }
                clearItem(sheet, null)
            }
        } ?: DialogInterface.NEUTRAL
    }

    override fun <ItemId> showSelection(action: SelectionSheet<ItemId>.Builder.() -> Unit) {
        clearItem(SelectionSheet(context, action), null)
    }

    override fun showSheet(cancelable: Boolean, reason: ActionType?, action: SimpleSheetModel.Builder.() -> Unit) {
        clearItem(SimpleSheetModel(context, cancelable, action), reason)
    }

    companion object
}
