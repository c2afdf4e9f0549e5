/*
 * Zero-argument function object. Each time it is invoked, it starts a new coroutine in the
 * captured scope's coroutine scope, with an empty context and default start. The coroutine runs
 * the captured job through a LaunchBlock, and invoke returns Unit without waiting for it.
 */
package app.carousel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchAction extends Lambda implements Function0 {
    public final LaunchScope.LaunchJob $block;
    public final LaunchScope $this_launch;

    public LaunchAction(LaunchScope launchScope, LaunchScope.LaunchJob launchJob) {
        super(0);
        this.$this_launch = launchScope;
        this.$block = launchJob;
    }

    @Override
    public Object invoke() {
        LaunchScope launchScope = this.$this_launch;
        BuildersKt.launch(launchScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchBlock(this.$block, launchScope, null));
        return Unit.INSTANCE;
    }
}
