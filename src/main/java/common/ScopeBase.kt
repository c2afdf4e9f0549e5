package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.carousel.BottomSheetBase
import app.carousel.DialogInterface
import app.carousel.SessionController
import dralalio.launcher.R
import dralalio.launcher.ui.BaseActivity

abstract class ScopeBase(@JvmField val host: BaseActivity, @JvmField val tag: BottomSheetBase, title: CharSequence) {
    @JvmField val launcher: BaseActivity.AppComponent = host.appComponent()
    @JvmField val holder: SessionController = launcher.dialogManager
    /**
     * Inflated without attaching so the parent's layout params apply. init adds it to rootView
     * exactly once.
     */
    @JvmField val root: View = LayoutInflater.from(host).inflate(R.layout.dialog_sheet, host.rootView, false)
    @JvmField val content: LinearLayout = root.findViewById<View>(R.id.sheet_content) as LinearLayout
    @JvmField val titleView: TextView = root.findViewById<View>(R.id.sheet_title) as TextView
    private var reason = DialogInterface.NEUTRAL
    private var closed = false

    init {
        titleView.text = title
        // The dismiss button closes the sheet only when tag.canClose allows it, always with the
        // NEUTRAL reason.
        root.findViewById<View>(R.id.sheet_dismiss)!!.setOnClickListener {
            if (tag.canClose()) close(DialogInterface.NEUTRAL)
        }
        // The host's rootView must be non-null here, or construction throws.
        host.rootView!!.addView(root)
        // Registered in shownSheets until dismiss removes it.
        tag.shownSheets.add(this)
    }

    /**
     * Returns the inflated view, already added to content, so the caller can fill it in.
     */
    fun addView(layoutRes: Int): View =
        LayoutInflater.from(host).inflate(layoutRes, content, false).also { content.addView(it) }

    /**
     * The reason is stored before dismiss, so onClosed receives it. clearPrevious also drops
     * tag.previous.
     */
    fun close(reason: DialogInterface, clearPrevious: Boolean = false) {
        this.reason = reason
        if (clearPrevious) tag.previous = null
        holder.removeItem(tag, false)
        dismiss()
    }

    fun dismiss() {
        // The closed flag makes dismiss run once. Later calls, including those from close, do
        // nothing.
        if (closed) return
        closed = true
        (root.parent as? ViewGroup)?.removeView(root)
        tag.shownSheets.remove(this)
        // Clears the host's actionButton only when it points at this sheet.
        if (host.actionButton === this) host.actionButton = null
        tag.onDismiss()
        // onClosed runs last, after the sheet is detached, unregistered and tag.onDismiss has run.
        onClosed(reason)
    }

    protected open fun onClosed(reason: DialogInterface) {}
}
