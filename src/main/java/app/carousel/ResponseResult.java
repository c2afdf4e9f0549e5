package app.carousel;

/**
 * Abstract with no members; subclasses supply all state.
 */
public abstract class ResponseResult {
}
