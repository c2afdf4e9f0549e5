// Stand-in for the Play asset-pack library's logger: writes to the Android log.
package app.carousel;

import android.util.Log;

public final class AssetPackLogging {
    public static final AssetPackLogging logger = new AssetPackLogging();

    public void log(int priority, String message, Object[] args) {
        Log.println(priority, "AssetPackLogging", message);
    }
}
