package app.carousel;

public final class LaunchAction extends FunctionBase implements NoArgFunction {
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
        CommonUtils.launch(launchScope.scope, null, 0, new LaunchBlock(this.$block, launchScope, null), 3, null);
        return EmptyResult.INSTANCE;
    }
}
