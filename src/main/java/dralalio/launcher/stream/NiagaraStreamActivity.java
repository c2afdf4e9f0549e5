package dralalio.launcher.stream;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.carousel.BaseActivity;

public final class NiagaraStreamActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
  @Override
  public void onCreate(Bundle paramBundle) {
    // onCreate always throws IllegalStateException, so this activity never gets past creation.
    throw new IllegalStateException("Check failed.".toString());
  }
}
