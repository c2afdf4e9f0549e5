package dralalio.launcher.util;

public class SIException extends Exception {
    public SIException(String message, Throwable cause) {
        super(message, cause);
    }

    public SIException(String message, Throwable cause, int mask) {
        // Same mask rule: the 2 bit set means the cause is dropped.
        super(message, (mask & 2) != 0 ? null : cause);
    }
}
