package app.carousel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A suspend lambda that runs its LaunchJob once against launchScope.
 */
public final class LaunchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LaunchScope.LaunchJob job;
    public final LaunchScope launchScope;
    public int label;

    public LaunchBlock(LaunchScope.LaunchJob job, LaunchScope launchScope, Continuation<? super LaunchBlock> completion) {
        super(2, (Continuation) completion);
        this.job = job;
        this.launchScope = launchScope;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // label is the resume state. At 0 the job starts; when resumed after a suspension it is 1,
        // so the job is not run again and Unit is returned.
        if (label == 0) {
            label = 1;
            Object outcome = job.run(launchScope, this);
            // Passing the suspended marker up lets the coroutine machinery resume this block when
            // the job finishes.
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope value is ignored. Each new block starts at label 0, so every invocation runs
        // the job once.
        return (Continuation) new LaunchBlock(job, launchScope, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LaunchBlock) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
