/*
 * Continuation base for suspend lambdas that also reports a fixed arity through FunctionBase.
 * toString uses the continuation's own text once a completion is attached, and otherwise renders
 * the object as a lambda through Kotlin reflection.
 */
package app.carousel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaBase extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        if (getCompletion() != null) {
            return super.toString();
        }
        return Reflection.renderLambdaToString(this);
    }

    public SuspendLambdaBase(int arity, Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }
}
