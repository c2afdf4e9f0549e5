package app.carousel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Suspend block that loads a media entry's artwork through LargeIconLoader. */
public final class LoadArtworkBlock extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final MediaControlViewHolder holder;
    private final ImageTarget target;
    private CoroutineScope scope;
    private int label;

    /**
     * Keeps the holder and target so every block created from this one loads the same artwork.
     */
    public LoadArtworkBlock(MediaControlViewHolder holder, ImageTarget target, Continuation<? super LoadArtworkBlock> completion) {
        super(2, (Continuation) completion);
        this.holder = holder;
        this.target = target;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        LoadArtworkBlock block = new LoadArtworkBlock(holder, target, (Continuation) completion);
        // The scope given to create is kept so the loader runs in it.
        block.scope = (CoroutineScope) value;
        return (Continuation) block;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Goes through create, so each call gets a new block with label 0 and its own scope.
        return ((LoadArtworkBlock) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Label 0 starts the load. When resumed after a suspension, label is 1 and the block just
        // returns Unit, so the load runs once.
        if (label == 0) {
            label = 1;
            // A new loader is built on each run, from the holder and target given at construction.
            Object loaded = new LargeIconLoader(holder, target).load(scope, this);
            // Returning the suspended marker yields; the block is resumed when the load completes.
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
        }
        return Unit.INSTANCE;
    }
}
