// Stand-in for the in-app review service's binder proxy; it holds the binder and calls nothing.
package app.carousel;

import android.os.IBinder;

public final class InAppReviewServiceProxy implements InAppReviewService {
    public final IBinder binder;

    public InAppReviewServiceProxy(IBinder binder) {
        this.binder = binder;
    }
}
