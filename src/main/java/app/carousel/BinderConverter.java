package app.carousel;

import android.os.IBinder;

public interface BinderConverter {
    Object asInterface(IBinder binder);
}
