package dralalio.launcher.dialog;

import app.carousel.BottomSheetBase;
import common.Continuation;
import app.carousel.CoroutineScope;
import app.carousel.DialogInterface;
import app.carousel.Function2;
import app.carousel.FunctionBase;
import app.carousel.Intrinsics;
import common.Logger;
import common.ScopeBase;
import app.carousel.TextBuilder;
import common.Unit;

/**
 * Resumes the continuation with the shown dialog. A dialog cannot be shown twice; if the current
 * sheet is owned by this dialog, its owner is cleared and a warning is logged, since result dialogs
 * cannot reopen.
 */
public final class DialogShowAction extends FunctionBase implements Function2 {
  public final Continuation<DialogInterface> continuation;

  public DialogShowAction(Continuation<? super DialogInterface> continuation) {
    super(2);
    this.continuation = (Continuation<DialogInterface>) continuation;
  }

  @Override public Object invoke(Object p1, Object p2) {
    // The first argument supplies the tag and the holder that identify this dialog.
    ScopeBase item = (CoroutineScope) p1;
    DialogInterface dialog = (DialogInterface) p2;
    // A continuation resumes only once, so a completed one means the dialog was already shown.
    if (!!continuation.isCompleted()) {
      String message = TextBuilder.of("Dialog of ").append(item.tag).append(" has already been shown to the user and cannot be opened twice.").toString();
      throw new IllegalStateException(message.toString());
    }
    BottomSheetBase sheet = item.holder.getSheet();
    // A missing sheet gives a null owner, so this matches only when the tag is also null.
    if (Intrinsics.areEqual(sheet == null ? null : sheet.owner, item.tag)) {
      BottomSheetBase currentSheet = item.holder.getSheet();
      if (currentSheet != null) {
        currentSheet.owner = null;
      }
      // The sheet stays in place; only its owner link is cleared, so it is no longer tied to this
      // dialog.
      Logger.INSTANCE.warn(item.tag + " was removed from backstack because result dialogs cannot reopen.");
    }
    // Resumes after the owner is cleared, so the receiver never sees the sheet still owned by this
    // dialog.
    continuation.resume(dialog);
    return Unit.INSTANCE;
  }
}
