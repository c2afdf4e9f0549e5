package dralalio.launcher.dialog;

import app.carousel.BottomSheetBase;
import kotlinx.coroutines.CancellableContinuation;
import app.carousel.BottomSheet;
import app.carousel.DialogInterface;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import common.Logger;
import common.ScopeBase;
import kotlin.Unit;

/**
 * Resumes the continuation with the shown dialog. A dialog cannot be shown twice; if the current
 * sheet is owned by this dialog, its owner is cleared and a warning is logged, since result dialogs
 * cannot reopen.
 */
public final class DialogShowAction extends Lambda implements Function2 {
  public final CancellableContinuation<DialogInterface> continuation;

  public DialogShowAction(CancellableContinuation<? super DialogInterface> continuation) {
    super(2);
    this.continuation = (CancellableContinuation<DialogInterface>) continuation;
  }

  @Override public Object invoke(Object p1, Object p2) {
    // The first argument supplies the tag and the holder that identify this dialog.
    ScopeBase item = (BottomSheet) p1;
    DialogInterface dialog = (DialogInterface) p2;
    // A continuation resumes only once, so a completed one means the dialog was already shown.
    if (continuation.isCompleted()) {
      String message = new StringBuilder("Dialog of ").append(item.tag).append(" has already been shown to the user and cannot be opened twice.").toString();
      throw new IllegalStateException(message);
    }
    BottomSheetBase sheet = item.holder.getCurrentItem();
    // A missing sheet gives a null owner, so this matches only when the tag is also null.
    if (Intrinsics.areEqual(sheet == null ? null : sheet.getPrevious(), item.tag)) {
      BottomSheetBase currentSheet = item.holder.getCurrentItem();
      if (currentSheet != null) {
        currentSheet.setPrevious(null);
      }
      // The sheet stays in place; only its owner link is cleared, so it is no longer tied to this
      // dialog.
      Logger.INSTANCE.warn(item.tag + " was removed from backstack because result dialogs cannot reopen.");
    }
    // Resumes after the owner is cleared, so the receiver never sees the sheet still owned by this
    // dialog.
    continuation.resumeWith(dialog);
    return Unit.INSTANCE;
  }
}
