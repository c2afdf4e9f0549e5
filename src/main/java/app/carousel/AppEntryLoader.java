/*
 * Builds launcher item records from LauncherActivityInfo and merges them with previously stored
 * records. createEntry reads the component, user serial, version code, install time and optional
 * category bits, then fills label and icon through applyLabel and hasIcon/loadIcon, and throws
 * EntityException when either fails. mergeEntry calls createEntry and carries chosen fields and
 * flag bits over from a stored ItemRef; it may also block in a polling loop against the settings
 * cache. The one loadTime taken at construction stamps every entry this loader produces.
 */
package app.carousel;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.EntityException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class AppEntryLoader {

    public final UserManager userManager;

    public final ItemCollection labelNormalizer;

    public final CategoryResolver categoryFlags;

    public final SettingsRepository settingsStore;

    public final long entryFlags;

    public final PackageManager packageManager;

    public final OverrideEntry overrideEntry;

    /**
     * Taken once in the constructor, so every entry built by this loader shares one timestamp, and
     * the periodic check in mergeEntry gives the same answer for every merge on this loader.
     */
    public final long loadTime;

    public final IconLoader iconLoader;

    public final boolean iconCacheEnabled;

    public AppEntryLoader(
            Context context, UserManager userManager, ItemCollection labelNormalizer,
            AppOptions appOptions, CategoryResolver categoryFlags,
            SettingsRepository settingsStore, Database database, long entryFlags) {
        this.userManager = userManager;
        this.labelNormalizer = labelNormalizer;
        this.categoryFlags = categoryFlags;
        this.settingsStore = settingsStore;
        this.entryFlags = entryFlags;
        this.packageManager = context.getPackageManager();
        this.overrideEntry = appOptions.getOverrideEntry();
        this.loadTime = System.currentTimeMillis();
        this.iconLoader = appOptions.getIconLoader();
        this.iconCacheEnabled = appOptions.isIconCacheEnabled();
    }

    /**
     * Returns a fresh entry when itemRef is null. Otherwise it returns a fresh entry that keeps
     * the stored serial, rank, label key and whichever cached fields the stored flags mark.
     * Category bits are recomputed only when forceRefresh is set, itemRef is null, or the stored
     * flags hold a bit of mask 768; otherwise the stored hidden slot and custom order are kept.
     */
    public final ItemRef mergeEntry(
            LauncherActivityInfo launcherActivityInfo, ItemRef itemRef, boolean forceRefresh) {
        boolean flagSet;
        if (itemRef != null && (itemRef.flags & 768) != 0) {
            flagSet = true;
        } else {
            flagSet = false;
        }
        boolean recompute;
        if (!forceRefresh && itemRef != null && !flagSet) {
            recompute = false;
        } else {
            recompute = true;
        }
        // An EntityException from createEntry propagates, so a component without a label or icon
        // yields no merged entry even when a stored record exists.
        ItemRef createEntry = createEntry(launcherActivityInfo, 0, recompute);
        if (itemRef == null) {
            return createEntry;
        }
        // Only stored bits inside mask 6261 survive, and they are ORed onto the fresh flags, so a
        // bit set on either side stays set.
        createEntry.flags = (itemRef.flags & 6261) | createEntry.flags;
        createEntry.userSerial = itemRef.userSerial;
        createEntry.rank = itemRef.rank;
        createEntry.labelKey = itemRef.labelKey;
        if (!recompute) {
            createEntry.hiddenSlot = itemRef.hiddenSlot;
            createEntry.customOrder = itemRef.customOrder;
        }
        // With bit 256 set, the stored timestamp replaces this loader's loadTime; with bit 32
        // (below), the stored shortcut id and extra are kept.
        if ((itemRef.flags & 256) == 256) {
            flagSet = true;
        } else {
            flagSet = false;
        }
        if (flagSet) {
            createEntry.loadTime = itemRef.loadTime;
        }
        if ((itemRef.flags & 32) == 32) {
            flagSet = true;
        } else {
            flagSet = false;
        }
        if (flagSet) {
            createEntry.shortcutId = itemRef.getShortcutId();
            createEntry.shortcutExtra = itemRef.getShortcutExtra();
        }
        // True when the low five bits of the loader's timestamp are clear, so about one loader in
        // 32 runs the check below even without stored bit 1; for example, loadTime 1024 qualifies
        // and 1025 does not.
        boolean periodic = (this.loadTime & 31) == 0;
        if ((itemRef.flags & 1) == 1) {
            flagSet = true;
        } else {
            flagSet = false;
        }
        if (flagSet || periodic) {
            // The label length sets the retry budget because attempts run from 0 through length. A
            // label "Mail" allows up to five checks and five 300 ms sleeps (1.5 s), and an empty
            // label allows one.
            int length = createEntry.label.length();
            if (length >= 0) {
                int attempt = 0;
                while (true) {
                    boolean throttled;
                    int nextAttempt = attempt + 1;
                    // A check counts as throttled only while settings are enabled and no cached
                    // key reaches 32 characters, so an empty cache also counts as throttled.
                    if (this.settingsStore.current().enabled) {
                        Iterable<CacheEntry> itemsSnapshot = this.settingsStore.cacheStore.loadItems();
                        List<String> keys = new ArrayList<>(IterableUtils.sizeOrDefault(itemsSnapshot, 10));
                        for (CacheEntry cacheEntry : itemsSnapshot) {
                            keys.add(cacheEntry.key);
                        }
                        // true unless some key is at least 32 characters long
                        boolean noLongKey = true;
                        Iterator<String> it = keys.iterator();
                        while (it.hasNext()) {
                            String key = it.next();
                            if (key != null && key.length() >= 32) {
                                noLongKey = false;
                                break;
                            }
                        }
                        throttled = noLongKey;
                    } else {
                        throttled = false;
                    }
                    int current = createEntry.flags;
                    // Each check sets every bit of 2069 when throttled and clears them otherwise,
                    // so the flags show only the last check and can drop bits copied from the
                    // stored flags above.
                    createEntry.flags = throttled ? current | 2069 : current & ~2069;
                    if (!throttled) {
                        break;
                    }
                    // The calling thread sleeps here, so each throttled check adds 300 ms to the
                    // merge; an interruption ends the loop with the flags left as the last check
                    // set them.
                    try {
                        Thread.sleep(300L);
                        if (attempt == length) {
                            break;
                        } else {
                            attempt = nextAttempt;
                        }
                    } catch (InterruptedException unused) {
                        break;
                    }
                }
            }
        }

        // Bit 64 makes the stored icon bytes replace the icon that createEntry just loaded.
        if ((itemRef.flags & 64) == 64) {
            flagSet = true;
        } else {
            flagSet = false;
        }
        if (flagSet) {
            createEntry.iconData = itemRef.iconData;
        }
        return createEntry;
    }

    /**
     * Returns false and leaves the target untouched when its flags contain bit 32. Otherwise it
     * stores the activity label, with a null label turned into an empty string, stores the
     * normalized form as the sort label, and returns true.
     */
    public final boolean applyLabel(
            LauncherActivityInfo launcherActivityInfo, LabelTarget labelTarget) {
        boolean editable;
        String str;
        String normalize;
        if ((labelTarget.getFlags() & 32) != 32) {
            editable = true;
        } else {
            editable = false;
        }
        boolean result = false;
        if (editable) {
            CharSequence charSequence = launcherActivityInfo.getLabel();
            if (charSequence != null) {
                str = charSequence.toString();
            } else {
                str = null;
            }
            if (str == null) {
                str = "";
            }
            normalize = labelNormalizer.normalize(str, false);
            labelTarget.setLabel(str);
            labelTarget.setSortLabel(normalize);
            result = true;
        }
        return result;
    }

    /**
     * A set bit 64 counts as having an icon without loading one; otherwise loadIcon runs with no
     * payload, which clears bit 64 before loading.
     */
    public final boolean hasIcon(
            LauncherActivityInfo launcherActivityInfo, ItemRef itemRef) {
        if ((itemRef.flags & 64) == 64) {
            return true;
        }
        return loadIcon(launcherActivityInfo, itemRef, null);
    }

    /**
     * With forceCategory false the category is 0 and the resolver is never consulted; a missing
     * label or icon throws EntityException.
     */
    public final ItemRef createEntry(
            LauncherActivityInfo app, int id, boolean forceCategory) {
        boolean isSystem;
        boolean onExternal;
        ApplicationInfo applicationInfo = app.getApplicationInfo();
        ComponentName componentName = app.getComponentName();
        UserHandle user = app.getUser();
        long userSerial = this.userManager.getUserSerial(user);
        long category;
        // Category bits come from the platform category field when SdkVersions.atLeastO holds, or
        // from FLAG_IS_GAME otherwise, ORed with any per-package value from the resolver's map.
        // For example, category 1 with a mapped value of 4 gives 20, and an unmapped package adds
        // 0.
        if (forceCategory) {
            CategoryResolver resolver = this.categoryFlags;
            Objects.requireNonNull(resolver);
            long categoryBits = 1L;
            if (SdkVersions.atLeastO) {
                // Values 0 through 7 each map to a single bit; any other value, such as the
                // undefined category -1, gives 0.
                switch (applicationInfo.category) {
                    case 0:
                        break;
                    case 1:
                        categoryBits = 16L;
                        break;
                    case 2:
                        categoryBits = 32L;
                        break;
                    case 3:
                        categoryBits = 128L;
                        break;
                    case 4:
                        categoryBits = 4L;
                        break;
                    case 5:
                        categoryBits = 8L;
                        break;
                    case 6:
                        categoryBits = 524288L;
                        break;
                    case 7:
                        categoryBits = 2L;
                        break;
                    default:
                        categoryBits = 0L;
                        break;
                }
            } else if ((applicationInfo.flags & 33554432) != 33554432) {
                categoryBits = 0L;
            }
            Long mapped = resolver.categoryMap.getValue().get(applicationInfo.packageName);
            category = (mapped == null ? 0L : mapped.longValue()) | categoryBits;
        } else {
            category = 0L;
        }
        String packageName = componentName.getPackageName();
        String className = componentName.getClassName();
        long loadTime = this.loadTime;
        long firstInstallTime = app.getFirstInstallTime();
        long versionCode = 0;
        // If the package manager cannot find the package, versionCode stays 0 instead of failing
        // the entry. Below API 28 the int versionCode is widened; from API 28 on, the long version
        // code is read.
        try {
            PackageInfo packageInfo = this.packageManager.getPackageInfo(componentName.getPackageName(), 0);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                versionCode = (long) packageInfo.versionCode;
            } else {
                versionCode = packageInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        ItemRef entry = new ItemRef(id, packageName, className, userSerial, 0, 0, versionCode, firstInstallTime, loadTime, loadTime, 0, 0, category, 0);

        // Label and icon are applied before the flags are assigned, so any flag change loadIcon
        // makes is overwritten by the assignment below.
        boolean labeled = applyLabel(app, entry);
        if (!labeled) {
            throw new EntityException("no label", null, 2);
        } else if (!hasIcon(app, entry)) {
            throw new EntityException("no icon", null, 2);
        } else {
            // FLAG_SYSTEM maps to 8 and FLAG_EXTERNAL_STORAGE to 2. Bit 1073741824, read only when
            // SdkVersions.atLeastN holds, maps to 128, and a private-profile user maps to 1024.
            if ((app.getApplicationInfo().flags & 1) == 1) {
                isSystem = true;
            } else {
                isSystem = false;
            }
            if ((app.getApplicationInfo().flags & 262144) == 262144) {
                onExternal = true;
            } else {
                onExternal = false;
            }
            boolean highFlag = SdkVersions.atLeastN
                    && (app.getApplicationInfo().flags & 1073741824) != 0;
            boolean privateProfile = this.userManager.getProfileHelper().isPrivateProfile(app.getUser());
            // The bits are assigned, not ORed, so for example a system app on a private profile
            // ends with flags exactly 1032.
            entry.flags = (isSystem ? 8 : 0) |
                    (onExternal ? 2 : 0) |
                    (highFlag ? 128 : 0) |
                    (privateProfile ? 1024 : 0);
            return entry;
        }
    }

    /**
     * Sets bit 64 when a payload is given and clears it otherwise, before the loader runs, so the
     * bit follows the payload even when loading fails. Returns false, with iconData and
     * iconVersion unchanged, when the loader yields no result or no bytes.
     */
    public final boolean loadIcon(
            LauncherActivityInfo launcherActivityInfo, ItemRef itemRef, BaseValueDecoder itemPayload) {
        int flags = itemRef.flags;
        itemRef.flags = itemPayload != null ? (flags | 64) : (flags & -65);
        IconResult icon = this.iconLoader.load(launcherActivityInfo, itemRef, this.overrideEntry, itemPayload, this.iconCacheEnabled);
        if (icon == null) {
            return false;
        }
        byte[] iconBytes = (byte[]) icon.iconBytes;
        if (iconBytes == null) {
            return false;
        }
        itemRef.iconData = iconBytes;
        itemRef.iconVersion = icon.iconVersion;
        return true;
    }
}
