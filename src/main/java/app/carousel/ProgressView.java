package app.carousel;

import android.content.Context;
import android.view.View;

public abstract class ProgressView extends View {
    public ProgressView(Context context) {
        super(context);
    }

    public abstract void setProgress(float progress);
}
