package app.carousel

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import common.ScopeBase
import dralalio.launcher.R
import dralalio.launcher.ui.BaseActivity
import dralalio.launcher.ui.ButtonDefaultBackground
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Views are added in a fixed order: message, large image, content view, then the positive and
 * negative buttons.
 */
class BottomSheet(host: BaseActivity, model: SimpleSheetModel, @JvmField val result: SimpleSheetModel.BuilderResult) :
    ScopeBase(host, model, result.title) {

    init {
        result.message?.let {
            val view = addView(R.layout.dialog_sheet_message) as TextView
            view.text = it
            // Links in the message are clickable only with LinkMovementMethod.
            if (result.allowLinksInMessage) view.movementMethod = LinkMovementMethod.getInstance()
        }
        result.largeImage?.let { content.addView(ImageView(host).apply { setImageDrawable(it) }) }
        // UNDISPATCHED runs the loader at once up to its first suspension, so a loader that never
        // suspends sets the icon before init ends.
        result.loadSmallImage?.let { load ->
            host.launch(start = CoroutineStart.UNDISPATCHED) {
                @Suppress("UNCHECKED_CAST")
                val image = (load as suspend (BottomSheet, Context) -> Drawable?).invoke(this@BottomSheet, host)
                // The tint follows the title's current text color.
                if (result.tintSmallImage) image?.setTint(titleView.currentTextColor)
                // A null image clears the title's start drawable.
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(image, null, null, null)
            }
        }
        // A layout res of 0 means there is no content view.
        if (result.contentViewLayoutRes != 0) {
            val view = addView(result.contentViewLayoutRes)
            // Runs after the view is added, so the callback can find it inside the sheet.
            result.onContentViewInitialized?.invoke(this, view)
        }
        result.positiveButtonText?.let {
            // The secondary text and then the tertiary text are combined onto the positive label.
            val text = ButtonDefaultBackground.combineText(it, result.positiveButtonSecondaryText)
            button(R.layout.dialog_sheet_button_positive, ButtonDefaultBackground.combineText(text, result.positiveButtonTertiaryText),
                result.onPositiveButtonPressed, DialogInterface.POSITIVE, result.positiveButtonClearsPreviousDialog)
        }
        result.negativeButtonText?.let {
            // The negative button never clears earlier dialogs.
            button(R.layout.dialog_sheet_button_negative, it, result.onNegativeButtonPressed, DialogInterface.NEGATIVE, false)
        }
    }

    /**
     * handler may be null, and the sheet still closes on click.
     */
    private fun button(layoutRes: Int, text: CharSequence, handler: Any?, reason: DialogInterface, clearPrevious: Boolean) {
        val view = addView(layoutRes) as TextView
        view.text = text
        view.setOnClickListener { clicked ->
            host.launch(start = CoroutineStart.UNDISPATCHED) {
                @Suppress("UNCHECKED_CAST")
                (handler as (suspend (BottomSheet, View) -> Any?)?)?.invoke(this@BottomSheet, clicked)
                // Closes only after the handler returns, so a suspending handler delays closing.
                // If the handler throws, the sheet stays open.
                close(reason, clearPrevious)
            }
        }
    }

    override fun onClosed(reason: DialogInterface) {
        // The builder's close callback gets the same reason that close was given.
        result.onDialogClosed?.invoke(this, reason)
    }
}
