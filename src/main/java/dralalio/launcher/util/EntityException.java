package dralalio.launcher.util;

import android.database.SQLException;

public class EntityException extends SQLException {
    public EntityException(String message, Throwable cause, int mask) {
        // When mask has the 2 bit set the cause is dropped; mask 3 gives a null cause.
        super(message, (mask & 2) != 0 ? null : cause);
    }
}
