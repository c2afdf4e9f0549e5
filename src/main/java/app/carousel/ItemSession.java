package app.carousel;

/**
 * Empty interface used only as a type.
 */
public interface ItemSession {
}
