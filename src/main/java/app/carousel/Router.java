package app.carousel;

public final class Router {
    private final DialogHost navigator;

    public Router(DialogHost navigator) {
        this.navigator = navigator;
    }

    /**
     * Opening the current screen does nothing; otherwise the current one, if any, is pushed so it
     * can be returned to.
     */
    public void open(BaseSwipeItem screen) {
        BaseSwipeItem current = navigator.getCurrent();
        if (current == screen) {
            return;
        }
        if (current != null) {
            navigator.backStack.push(current);
        }
        navigator.current = screen;
    }
}
