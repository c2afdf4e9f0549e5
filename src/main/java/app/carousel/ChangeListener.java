package app.carousel;

public interface ChangeListener {
}
