/*
 * Decides, once per process, whether a URI points at the phenotype provider of a system-installed
 * Google Play services package. The answer is cached in a volatile Optional and computed under a
 * lock; other authorities return false without touching the cache.
 */
package app.carousel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.util.Optional;

public final class PhenotypeProviderCheck {
    public static volatile Optional<Boolean> cachedResult = Optional.empty();
    public static final Object lock = new Object();

    public static boolean isGmsPhenotypeProvider(Context context, Uri uri) {
        String authority = uri.getAuthority();
        boolean equals = "com.google.android.gms.phenotype".equals(authority);
        boolean systemApp = false;
        if (!equals) {
            return false;
        } else if (cachedResult.isPresent()) {
            return cachedResult.get().booleanValue();
        } else {
            synchronized (lock) {
                ProviderInfo resolveContentProvider;
                // Checked again under the lock so only one thread queries the package manager.
                if (cachedResult.isPresent()) {
                    return cachedResult.get().booleanValue();
                } else if ("com.google.android.gms".equals(context.getPackageName()) || ((resolveContentProvider = context.getPackageManager().resolveContentProvider("com.google.android.gms.phenotype", 0)) != null && "com.google.android.gms".equals(resolveContentProvider.packageName))) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        // Only a system (or updated system) GMS package counts
                        if ((packageManager.getApplicationInfo("com.google.android.gms", 0).flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                            systemApp = true;
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                    // A missing package leaves systemApp false, so that outcome is cached as false
                    // too.
                    cachedResult = Optional.of(Boolean.valueOf(systemApp));
                } else {
                    cachedResult = Optional.of(Boolean.valueOf(false));
                }
                return cachedResult.get().booleanValue();
            }
        }
    }
}
