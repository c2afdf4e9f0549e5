/*
 * Runs when the apply-icon sheet closes and finishes the stored activity only if the shared
 * ApplyOptions has finishOnDismiss set, ignoring the sheet and dialog it is given.
 */
package dralalio.launcher.icon;

import common.ApplyOptions;
import app.carousel.BottomSheet;
import app.carousel.DialogInterface;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissFinishAction extends Lambda implements Function2 {
  public final ApplyOptions options; public final ApplyIconPackActivity activity;

  public DismissFinishAction(ApplyOptions applyOptions, ApplyIconPackActivity finishActivity) {
    super(2);
    this.options = applyOptions; this.activity = finishActivity;
  }

  @Override public Object invoke(Object p1, Object p2) {
    BottomSheet scope = (BottomSheet) p1;
    DialogInterface dialog = (DialogInterface) p2;
    // The flag is read at call time, so a change made to the shared options after construction
    // still counts.
    if (options.finishOnDismiss) {
      activity.finish();
    }
    return Unit.INSTANCE;
  }
}
