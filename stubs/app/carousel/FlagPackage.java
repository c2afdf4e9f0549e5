// Stand-in for the measurement flag package lookup: names the phenotype content URI of a package.
package app.carousel;

import android.net.Uri;

public final class FlagPackage {
    public static Uri named(String name) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(name));
    }
}
