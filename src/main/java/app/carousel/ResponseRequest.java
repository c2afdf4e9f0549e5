package app.carousel;

/**
 * Has no fields or methods of its own.
 */
public class ResponseRequest {
}
