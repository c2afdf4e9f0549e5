package app.carousel;

/**
 * Adds only the LabelTarget type; all fields live in ItemRefBase.
 */
public final class ItemRef extends ItemRefBase implements LabelTarget {
    public ItemRef(int id, String packageName, String className, long userSerial, int flags, int rank,
            long versionCode, long firstInstallTime, long loadTime, long updateTime, int hiddenSlot,
            int customOrder, long category, int labelKey) {
        super(id, packageName, className, userSerial, flags, rank, versionCode, firstInstallTime, loadTime,
                updateTime, hiddenSlot, customOrder, category, labelKey);
    }
}
