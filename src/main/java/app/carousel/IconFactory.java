package app.carousel;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

public final class IconFactory {
    private final Context context;

    public IconFactory(Context context) {
        this.context = context;
    }

    public Drawable getDrawable(ShortcutInfo shortcut, int density) {
        // Delegates to LauncherApps; density is a target dpi such as DisplayMetrics.DENSITY_XHIGH.
        return context.getSystemService(LauncherApps.class).getShortcutIconDrawable(shortcut, density);
    }
}
