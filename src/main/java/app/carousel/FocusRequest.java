package app.carousel;

import android.view.View;

/**
 * Pairs a view with a gate; both fields are fixed at construction.
 */
public final class FocusRequest {
    public interface Gate {
        boolean isOpen();
    }

    public final View view;
    public final Gate gate;

    public FocusRequest(View view, Gate gate) {
        this.view = view;
        this.gate = gate;
    }
}
