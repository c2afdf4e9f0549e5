package app.carousel;

public final class ListEvents {
    /**
     * Declares no methods.
     */
    public interface Listener {
    }
}
