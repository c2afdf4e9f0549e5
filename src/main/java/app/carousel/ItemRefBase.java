package app.carousel;

import android.content.ComponentName;

public abstract class ItemRefBase {
    /**
     * Bit 9 (512) of flags; test it with flags & FLAG_HIDDEN.
     */
    public static final int FLAG_HIDDEN = 512;

    public int id;
    public ComponentName componentName;
    public long userSerial;
    public int flags;
    public int rank;
    public long versionCode;
    public long firstInstallTime;
    public long loadTime;
    public long updateTime;
    public int hiddenSlot;
    public int customOrder;
    public long category;
    public int labelKey;
    /**
     * The label, shortcut and icon fields are not set by the constructor, so they start as null or
     * zero.
     */
    public String label;
    public String sortLabel;
    public String shortcutId;
    public String shortcutExtra;
    public byte[] iconData;
    public int iconVersion;

    protected ItemRefBase(int id, String packageName, String className, long userSerial, int flags, int rank,
            long versionCode, long firstInstallTime, long loadTime, long updateTime, int hiddenSlot,
            int customOrder, long category, int labelKey) {
        this.id = id;
        // Package and class name are combined into one ComponentName here.
        this.componentName = new ComponentName(packageName, className);
        this.userSerial = userSerial;
        this.flags = flags;
        this.rank = rank;
        this.versionCode = versionCode;
        this.firstInstallTime = firstInstallTime;
        this.loadTime = loadTime;
        this.updateTime = updateTime;
        this.hiddenSlot = hiddenSlot;
        this.customOrder = customOrder;
        this.category = category;
        this.labelKey = labelKey;
    }

    public int getFlags() {
        return flags;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSortLabel(String sortLabel) {
        this.sortLabel = sortLabel;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public String getShortcutExtra() {
        return shortcutExtra;
    }
}
