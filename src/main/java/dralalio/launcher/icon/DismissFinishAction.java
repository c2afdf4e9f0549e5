package dralalio.launcher.icon;

import common.ApplyOptions;
import app.carousel.CoroutineScope;
import app.carousel.DialogInterface;
import app.carousel.Function2;
import app.carousel.FunctionBase;
import common.Unit;

public final class DismissFinishAction extends FunctionBase implements Function2 {
  public final ApplyOptions options; public final ApplyIconPackActivity activity;

  public DismissFinishAction(ApplyOptions applyOptions, ApplyIconPackActivity finishActivity) {
    super(2);
    this.options = applyOptions; this.activity = finishActivity;
  }

  @Override public Object invoke(Object p1, Object p2) {
    CoroutineScope scope = (CoroutineScope) p1;
    DialogInterface dialog = (DialogInterface) p2;
    // The flag is read when the sheet is dismissed, not when this object is built. A value changed
    // in between takes effect.
    if (options.finishOnDismiss) {
      activity.finish();
    }
    return Unit.INSTANCE;
  }
}
