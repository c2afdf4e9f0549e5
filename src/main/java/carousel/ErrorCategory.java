package carousel;

/**
 * Declares no constants, so no instance of this type can exist.
 */
public enum ErrorCategory {
}
