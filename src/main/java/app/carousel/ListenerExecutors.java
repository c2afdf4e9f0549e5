package app.carousel;

import java.util.concurrent.Executor;

public final class ListenerExecutors {
    /**
     * Runs each task on the calling thread, before execute returns.
     */
    public static final Executor DIRECT = Runnable::run;
}
