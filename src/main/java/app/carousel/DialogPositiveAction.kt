package app.carousel

import android.view.View

/**
 * Being a suspend function type, an instance can be passed wherever a suspend (DialogEntry, View)
 * handler is expected.
 */
class DialogPositiveAction(val viewModel: DialogViewModel) : suspend (DialogEntry, View) -> Unit {

    override suspend fun invoke(dialog: DialogEntry, view: View) {

        // Wait for the dialog to be shown before recording the positive answer.
        if (!viewModel.dialogs.isDialogShowing()) {

            viewModel.showDialog()

        }

        // Runs whether or not the dialog was already showing.
        viewModel.dialogs.markDialog(dialog.dialogId, true)
        viewModel.analytics.logEvent("notif_dialog_positive")

    }

}
