package app.carousel

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.CompoundButton
import android.widget.TextView
import common.ScopeBase
import dralalio.launcher.R
import dralalio.launcher.ui.BaseActivity
import dralalio.launcher.ui.ButtonDefaultBackground
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Builds one view per item in list order and keeps the model's selection in step with clicks on
 * checkable rows.
 */
class ShowSheetCoroutine<T>(host: BaseActivity, private val model: SelectionSheet<T>,
                            @JvmField val result: SelectionSheet.BuilderResult<T>) : ScopeBase(host, model, result.title) {
    private val tiles = mutableMapOf<SheetItems.CheckableItem, TextView>()

    init {
        for (item in result.items) {
            // Every item layout must produce a TextView; any other view makes the cast throw.
            val view = addView(item.layoutRes) as TextView
            when (item) {
                is SheetItems.TextItem -> view.text = item.text
                is SheetItems.ButtonItem -> {
                    view.text = item.text
                    view.setOnClickListener {
                        item.action?.invoke(it)
                        // The action runs first, then the sheet closes with the neutral result.
                        close(DialogInterface.NEUTRAL)
                    }
                }
                is SheetItems.CheckableItem -> bind(view, item)
            }
        }
    }

    private fun bind(view: TextView, item: SheetItems.CheckableItem) {
        // Kept so a single-choice pick can uncheck every other row.
        tiles[item] = view
        view.text = ButtonDefaultBackground.combineText(item.primaryText, item.secondaryText)
        (view as? CompoundButton)?.isChecked = item.checked
        view.isEnabled = item.enabled
        // A disabled row uses its disabled image when set, else the normal one.
        val loader = if (item.enabled) item.smallImage else item.disabledSmallImage ?: item.smallImage
        // UNDISPATCHED runs the loader at once until it first suspends, so an image that needs no
        // suspension is set before bind returns.
        if (loader != null) host.launch(start = CoroutineStart.UNDISPATCHED) {
            @Suppress("UNCHECKED_CAST")
            val image = (loader as suspend (Context) -> Drawable?).invoke(host)
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null)
        }
        // CompoundButton toggles before calling the listener, so this is the new state; a plain
        // TextView always counts as checked.
        view.setOnClickListener { select(item, (view as? CompoundButton)?.isChecked ?: true) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun select(item: SheetItems.CheckableItem, checked: Boolean) {
        // A row with no value ignores clicks.
        val value = item.value as T? ?: return
        // Single choice applies to radio rows and to the layout without a selection mark.
        val single = item.radio || item.layoutRes == R.layout.dialog_sheet_tile_no_selection_indicator
        model.selectedItems = if (single) {
            for ((other, view) in tiles) if (other !== item) (view as? CompoundButton)?.isChecked = false
            listOf(value)
        } else {
            // The value is removed, then appended if checked, so it is never listed twice; e.g.
            // [a, b] with a checked gives [b, a].
            model.selectedItems.filter { it != value } + if (checked) listOf(value) else emptyList()
        }
        if (result.closeOnSelection) {
            // dismissed is set before the positive close.
            model.dismissed = true
            close(DialogInterface.POSITIVE)
        }
    }
}
