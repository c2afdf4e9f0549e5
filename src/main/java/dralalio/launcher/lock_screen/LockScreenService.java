/*
 * Accessibility service that makes its running instance reachable through a static weak reference
 * while it is bound. It ignores every accessibility event and interrupt.
 */
package dralalio.launcher.lock_screen;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LockScreenService extends AccessibilityService {

    public static final Companion Companion = new Companion(null);

    /**
     * Null before the first connection and after unbinding. The weak reference does not keep a
     * destroyed service alive.
     */
    public static WeakReference<LockScreenService> instance;

    @Override
    public void onServiceConnected() {
        instance = new WeakReference<>(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        // Returning false tells the system not to call onRebind later.
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
