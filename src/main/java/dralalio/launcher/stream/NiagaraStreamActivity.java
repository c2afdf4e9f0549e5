/*
 * Activity shell for a swipe-to-refresh screen whose onCreate always throws IllegalStateException,
 * so creation never completes; the other overrides return zero flags, a null root view and
 * ActionType.NONE, and refreshing does nothing.
 */
package dralalio.launcher.stream;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.ActionType;
import dralalio.launcher.ui.BaseActivity;

public final class NiagaraStreamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
  @Override
  public void onCreate(Bundle paramBundle) {
    throw new IllegalStateException("Check failed.".toString());
  }

  @Override public int getFlags() {
    return 0;
  }

  @Override public ViewGroup getRootView() {
    return null;
  }

  @Override public ActionType getActionType() {
    return ActionType.NONE;
  }

  @Override public void onRefresh() {
  }
}
