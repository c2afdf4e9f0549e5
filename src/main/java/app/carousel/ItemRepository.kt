package app.carousel

import android.content.Context
import javax.inject.Provider

class ItemRepository(@JvmField val textStyle: Context, @JvmField val session: SessionController) {
    @JvmField val store = Store()
    private val itemSession = Session()
    /**
     * Every get returns the same Session instance, not a new one.
     */
    @JvmField val sessions = Provider { itemSession }
    @JvmField var carouselItem: CarouselItem? = null
    @JvmField var noneLabel: String? = null
    @JvmField val builder = Builder()

    class Entry(@JvmField val id: Long, @JvmField val title: CharSequence, @JvmField val color: Int)

    class Store {
        @JvmField var current: Entry? = null
        @JvmField val entries = LinkedHashMap<Long, Entry>()

        fun currentRef(): Entry? = current

        // Without needColor this returns a copy whose color is 0; an unknown id gives null.
        fun entry(id: Long, needColor: Boolean): Entry? =
            entries[id]?.let { if (needColor) it else Entry(it.id, it.title, 0) }
    }

    class Session {
        @JvmField val entries = ArrayList<Entry>()

        fun items(): List<Entry> = entries
    }

    class Builder {
        @JvmField var label = false

        fun build() = Options(label)
    }

    class Options(@JvmField val label: Boolean)

    companion object {
        @JvmStatic
        fun applySegment(repository: ItemRepository, segment: TextSegment, item: CarouselItem?) {
            // Both fields are overwritten on each call, so a null item clears the stored one.
            repository.noneLabel = segment.text
            repository.carouselItem = item
        }
    }
}
