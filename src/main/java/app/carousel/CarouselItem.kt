package app.carousel

data class ItemKey(val type: Int, val id: Int) {
    /**
     * Type goes in the high 32 bits and id in the low 32. The mask keeps a negative id from
     * filling the type bits. Example: type 2 and id -1 give 0x2FFFFFFFF.
     */
    fun createId(): Long = (type.toLong() shl 32) or (id.toLong() and 0xffffffffL)
}

data class EntryId(val key: ItemKey)

data class EntryOrigin(val packageKey: PackageKey)

data class PackageKey(val item: String, val user: Long)

abstract class CarouselItem(@JvmField val key: ItemKey, @JvmField val origin: EntryOrigin? = null) {
    @JvmField val entryId = EntryId(key)
    @JvmField val builder = Builder()
    var usageTime = 0L

    class Builder {
        @JvmField var priority = 0
    }

    open val sortLabel: String get() = ""
    open val label: String get() = sortLabel
    open val rank: Int get() = 0

    open fun isVisible() = true

    open fun isExpandable() = true

    open fun onAdded() {}

    companion object {
        const val SORT_BY_LABEL = 0
        const val SORT_BY_RANK = 1

        /**
         * Rank order sorts by rank, then by label. Label order sorts by label, then by rank. Ties
         * end on the key, so distinct keys never compare equal.
         */
        fun comparator(sortOrder: Int): Comparator<CarouselItem> = when (sortOrder) {
            SORT_BY_RANK -> compareBy<CarouselItem> { it.rank }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.sortLabel }
            else -> compareBy<CarouselItem, String>(String.CASE_INSENSITIVE_ORDER) { it.sortLabel }.thenBy { it.rank }
        }.then(ItemKeyComparator)
    }
}

/**
 * Compares type, then id. Throws ClassCastException for anything that is not a CarouselItem.
 */
object ItemKeyComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int =
        compareValuesBy((a as CarouselItem).key, (b as CarouselItem).key, { it.type }, { it.id })
}

abstract class KeyedCarouselItem(key: ItemKey, origin: EntryOrigin? = null) : CarouselItem(key, origin)

/**
 * Entries use key type 0. Widgets use 1, folders 2 and placeholders 6.
 */
class ItemEntry(deps: AppDeps, @JvmField val info: ItemRefBase) :
    KeyedCarouselItem(ItemKey(0, info.id), EntryOrigin(PackageKey(info.componentName.packageName, info.userSerial))) {
    @JvmField val appInfo = info
    val id get() = info.id
    val flags get() = info.flags
    /**
     * This constructor always sets origin, so !! cannot fail here.
     */
    val packageKey get() = origin!!.packageKey
    /**
     * Falls back from sortLabel to label, then to an empty string.
     */
    override val sortLabel get() = info.sortLabel ?: info.label ?: ""
    override val label get() = info.label ?: sortLabel
    override val rank get() = info.rank

    /**
     * Hidden whenever FLAG_HIDDEN is set in flags.
     */
    override fun isVisible() = (info.flags and ItemRefBase.FLAG_HIDDEN) == 0
}

class WidgetItem(deps: AppDeps, @JvmField val info: WidgetInfo) : KeyedCarouselItem(ItemKey(1, info.id)) {
    override val rank get() = info.rank
}

class FolderItem(deps: AppDeps, @JvmField val info: FolderRefBase) : KeyedCarouselItem(ItemKey(2, info.id)) {
    override val sortLabel get() = info.title
    override val rank get() = info.rank

    fun isActive() = (info.flags and FolderRefBase.FLAG_ACTIVE) != 0

    fun isOpen() = (info.flags and FolderRefBase.FLAG_OPEN) != 0
}

class PlaceholderItem(deps: AppDeps, id: Int) : CarouselItem(ItemKey(6, id)) {
    init {
        // Placeholders get priority 5. Every other item keeps the default of 0.
        builder.priority = 5
    }

    override fun isExpandable() = false
}
