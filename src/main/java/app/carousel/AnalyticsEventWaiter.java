/*
 * Turns an analytics log call into a blocking one. logEventAndAwait installs a one-count latch,
 * sends the event through the connector, then waits for onEvent to see the matching callback. The
 * shared lock lets only one caller hold a latch at a time. onEvent does nothing when no latch is
 * installed.
 */
package app.carousel;

import android.os.Bundle;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AnalyticsEventWaiter implements AnalyticsListener, EventListener {
    public final AnalyticsConnector connector;
    /**
     * Non-null only while a caller is inside logEventAndAwait.
     */
    public CountDownLatch latch;
    public final Object lock = new Object();
    public final int timeout;
    public final TimeUnit timeUnit;

    public AnalyticsEventWaiter(AnalyticsConnector analyticsConnector, int timeout, TimeUnit timeUnit) {
        this.connector = analyticsConnector;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void onEvent(String str, Bundle bundle) {
        // Copied to a local so that a reset to null after the check cannot turn into a
        // NullPointerException.
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch == null) {
            return;
        }
        // Only an event whose name equals this fixed constant releases the waiter; any other name
        // leaves it blocked until the timeout.
        if ("".equals(str)) {
            countDownLatch.countDown();
        }
    }

    @Override
    public void logEventAndAwait(String str, Bundle bundle) {
        synchronized (this.lock) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // Created before logging, so a callback that arrives during logEvent itself still
            // finds the latch.
            this.latch = new CountDownLatch(1);
            ((AnalyticsLogger) this.connector.analytics).logEvent("", str, bundle);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // Waits up to the given timeout for onEvent to release the latch
            try {
                if (this.latch.await(this.timeout, this.timeUnit)) {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
                }
            } catch (InterruptedException unused) {
            }
            // Cleared whether the wait succeeded, timed out or was interrupted, so later callbacks
            // are ignored.
            this.latch = null;
        }
    }
}
