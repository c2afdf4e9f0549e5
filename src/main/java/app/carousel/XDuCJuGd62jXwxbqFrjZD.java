package app.carousel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class XDuCJuGd62jXwxbqFrjZD extends lfZKBRz4DC implements FunctionBase<Object> {
    public final int arity;

    @Override
    public int getArity() {
        return this.arity;
    }

    /**
     * A lambda with no completion is rendered by the reflection factory; one attached to a
     * continuation uses the parent's form.
     */
    @Override
    public String toString() {
        if (completion != null) {
            return super.toString();
        }
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        return renderLambdaToString;
    }

    public XDuCJuGd62jXwxbqFrjZD(int arity, Continuation<Object> continuation) {
        super(continuation);
        this.arity = arity;
    }
}
