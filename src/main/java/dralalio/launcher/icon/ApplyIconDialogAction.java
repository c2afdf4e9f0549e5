/*
 * Fills the sheet builder for the icon-pack prompt. It sets the title and a preview bound by
 * IconPackItemBinder from the label, activity and app info. It adds an okay button that runs
 * ApplyIconPackTask and a cancel button with no action. It then registers DismissFinishAction for
 * when the dialog closes, handing on the values the activity gathered.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import kotlin.jvm.functions.Function1;
import common.ApplyOptions;
import kotlin.jvm.internal.Lambda;
import app.carousel.SimpleSheetModel;
import kotlin.Unit;

import dralalio.launcher.R;

public final class ApplyIconDialogAction extends Lambda implements Function1 {
  public final CharSequence title; public final ApplyIconPackActivity activity;
  public final ApplicationInfo appInfo; public final ApplyOptions options;
  public final String packageName; public final PackageInfo packageInfo;

  public ApplyIconDialogAction(CharSequence title, ApplyIconPackActivity activity, ApplicationInfo appInfo, ApplyOptions applyOptions, String packageName, PackageInfo packageInfo) {
    super(1);
    this.title = title; this.activity = activity; this.appInfo = appInfo; this.options = applyOptions; this.packageName = packageName; this.packageInfo = packageInfo;
  }

  /**
   * p1 must be a SimpleSheetModel.Builder, or the cast throws ClassCastException.
   */
  @Override public Object invoke(Object p1) {
    SimpleSheetModel.Builder showSheet = (SimpleSheetModel.Builder) p1;
    showSheet.setTitle(R.string.icon_pack_apply);
    showSheet.setContentView(R.layout.dialog_content_shortcut_preview, new IconPackItemBinder(title, activity, appInfo));
    SimpleSheetModel.Builder.setPositiveButtonRes(showSheet, R.string.button_okay, 0, 0, false, new ApplyIconPackTask(options, packageName, title, packageInfo, activity, null), 14);
    // A null action makes cancel only close the sheet, which then reaches the close callback.
    showSheet.setNegativeButton(R.string.button_cancel, null);
    // The callback finishes the activity only when options.finishOnDismiss is set.
    showSheet.onDialogClosed(new DismissFinishAction(options, activity));
    return Unit.INSTANCE;
  }
}
