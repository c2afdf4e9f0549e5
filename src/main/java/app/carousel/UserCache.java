package app.carousel;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

public final class UserCache {
    private final UserManager userManager;

    public UserCache(Context context) {
        userManager = context.getSystemService(UserManager.class);
    }

    public long getSerialNumberForUser(UserHandle user) {
        // A serial number is not reused after its user is deleted, so it suits stored columns such
        // as user_serial.
        return userManager.getSerialNumberForUser(user);
    }
}
