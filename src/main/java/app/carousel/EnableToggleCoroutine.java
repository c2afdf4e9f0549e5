/*
 * Handles a press of the positive toggle button, mirroring the disable handler with the branches
 * swapped. invoke builds a fresh instance with the same flag and callbacks, sets the sheet as
 * receiver and runs invokeSuspend immediately. That call either reports a switch to on or, when
 * the state is already on, runs the plain action. Nothing suspends, and Unit is returned.
 */
package app.carousel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Handler of the enable / keep-enabled button of a toggle sheet
public final class EnableToggleCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set only by invoke before invokeSuspend; a bare instance would pass a null sheet to the
     * callbacks.
     */
    public Object receiver;
    public final boolean enabled;
    public final Function2<BottomSheet, Boolean, Unit> onToggled;
    public final Function1<BottomSheet, Unit> action;

    public EnableToggleCoroutine(boolean enabled,
            Function2<? super BottomSheet, ? super Boolean, Unit> onToggled,
            Function1<? super BottomSheet, Unit> action,
            Continuation<? super EnableToggleCoroutine> continuation) {
        super(3, (Continuation) continuation);
        this.enabled = enabled;
        this.onToggled = (Function2<BottomSheet, Boolean, Unit>) onToggled;
        this.action = (Function1<BottomSheet, Unit>) action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BottomSheet sheet = (BottomSheet) receiver;
        // With enabled false the press means turning on, so onToggled gets TRUE. With true the
        // button keeps it on, so only action runs. A null callback is skipped.
        if (!enabled) {
            Function2<BottomSheet, Boolean, Unit> toggled = onToggled;
            if (toggled != null) {
                toggled.invoke(sheet, Boolean.TRUE);
            }
        } else {
            Function1<BottomSheet, Unit> pendingAction = action;
            if (pendingAction != null) {
                pendingAction.invoke(sheet);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object sheet, Object view, Object continuation) {
        BottomSheet bottomSheet = (BottomSheet) sheet;
        Continuation cont = (Continuation) continuation;
        EnableToggleCoroutine coroutine = new EnableToggleCoroutine(enabled, onToggled, action, cont);
        coroutine.receiver = bottomSheet;
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
