package app.carousel;

import android.content.Context;
import android.content.res.Resources;

public class AppScope extends HostScope {
    public final Resources resources;

    public AppScope(Context context) {
        super(context);
        this.resources = context.getResources();
    }
}
