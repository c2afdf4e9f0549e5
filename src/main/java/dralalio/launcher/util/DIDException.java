package dralalio.launcher.util;

/**
 * Only the no-argument constructor exists, so it never carries a message or cause.
 */
public class DIDException extends Exception {
}
