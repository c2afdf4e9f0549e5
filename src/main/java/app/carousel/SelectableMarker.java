package app.carousel;

/**
 * Declares no members; implementers are only tagged by the type.
 */
public interface SelectableMarker {
}
