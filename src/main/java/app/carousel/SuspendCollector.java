/*
 * Single-method contract for emitting values into a flow collector, with a Continuation as the
 * completion callback.
 */
package app.carousel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface SuspendCollector<T> {
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> callback);
}
