package app.carousel;

public interface PendingRefresh {
    void perform();
}
