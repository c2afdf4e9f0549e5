package app.carousel;

import dralalio.launcher.ui.BaseActivity;

import org.koin.core.scope.Scope;

/**
 * Pairs a host activity with its dependency scope, both fixed at construction.
 */
public final class ScreenPresenter {
    public final BaseActivity host;
    public final Scope scope;

    public ScreenPresenter(BaseActivity host, Scope scope) {
        this.host = host;
        this.scope = scope;
    }
}
