package app.carousel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    /**
     * Final, so no subclass can report file descriptors in its contents.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
