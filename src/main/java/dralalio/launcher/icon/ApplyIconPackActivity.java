/*
 * Reads the "packageName" extra, resolves its PackageInfo and ApplicationInfo, and loads the app
 * label. Only then does it set the theme and the empty layout and pass a SimpleSheetModel to
 * dialogManager. Each failure before that shows an unknown-error toast and finishes, so no layout
 * is ever set.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import common.ActionType;
import common.ApplyOptions;
import app.carousel.SimpleSheetModel;

import dralalio.launcher.R;
import dralalio.launcher.ui.BaseActivity;

/**
 * Asks the user whether to apply the icon pack of the package given in the "packageName" extra.
 */
public final class ApplyIconPackActivity extends BaseActivity {

  /**
   * Assigned in onCreate after setContentView; it stays null if onCreate returns early.
   */
  public ViewGroup rootView;

  @Override public int getFlags() {
    return 512;
  }

  @Override public ViewGroup getRootView() {
    return rootView;
  }

  @Override public ActionType getActionType() {
    return ActionType.ADD_ITEM;
  }

  public final void showErrorAndFinish() {
    // Finishing right away leaves no empty activity behind the error.
    Toast.makeText(this, getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A missing extra gives null here.
    final String packageName = getIntent().getStringExtra("packageName");
    if (packageName == null) {
      showErrorAndFinish();
      return;
    }

    PackageInfo packageInfo;
    try {
      // Flags 0 ask for no extra data; a package that is not installed throws
      // NameNotFoundException.
      packageInfo = getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      showErrorAndFinish();
      return;
    }

    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
    // applicationInfo can be null on PackageInfo, so it is checked before loadLabel uses it.
    if (applicationInfo == null) {
      showErrorAndFinish();
      return;
    }

    final CharSequence label = applicationInfo.loadLabel(getPackageManager());

    // The theme is set before setContentView so the layout inflates with it.
    setTheme(appComponent().themeHolder.themeResId());
    setContentView(R.layout.empty_activity);
    rootView = (ViewGroup) findViewById(R.id.root_view);


    ApplyOptions applyOptions = new ApplyOptions();
    // The dismiss action reads this flag when the sheet closes and finishes the activity, so no
    // empty screen is left.
    applyOptions.finishOnDismiss = true;
    SimpleSheetModel simpleSheet = new SimpleSheetModel(this, false, new ApplyIconDialogAction(label, this, applicationInfo, applyOptions, packageName, packageInfo), 2);
    // ADD_ITEM matches what getActionType reports for this activity.
    appComponent().dialogManager.clearItem(simpleSheet, ActionType.ADD_ITEM);

  }
}
