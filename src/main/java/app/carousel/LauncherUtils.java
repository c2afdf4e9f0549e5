package app.carousel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LauncherUtils {
    /**
     * Computed once when the class loads, so a later locale change is not reflected.
     */
    public static final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;

    public static void prepareLaunchIntent(Intent intent, boolean newTask) {
        if (newTask) {
            // These flags are added only when newTask is set; otherwise the intent's flags stay as
            // they are.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
    }
}
