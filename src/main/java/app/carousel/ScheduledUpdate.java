package app.carousel;

/**
 * Wraps one update callback, fixed at construction.
 */
public final class ScheduledUpdate {
    public interface Target {
        void update();
    }

    public final Target target;

    public ScheduledUpdate(Target target) {
        this.target = target;
    }
}
