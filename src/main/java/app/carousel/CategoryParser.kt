/*
 * Turns an XML resource of category and item tags into a stream of results: items are emitted in
 * chunks while parsing, then a Complete result carries every category. Each item joins the latest
 * category seen before it.
 */
package app.carousel

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.xmlpull.v1.XmlPullParser

internal class CategoryParser(private val source: CategorySource) {
    /**
     * Parses the drawable XML resource with an [XmlPullParser] and builds the category list from it.
     * Parsed items are sent to [collector] in batches as [CategorySource.Result.Chunk] objects, and the finished list as a [CategorySource.Result.Complete] object.
     */
    suspend fun parse(collector: FlowCollector<CategorySource.Result>) {
        val categories = ArrayList<Category>()
        val xmlCollection = ItemCollection()
        val pendingItems = ArrayList<DrawableEntry>()

        try {
            // A null parser returns without emitting anything.
            val parser = XmlParserFactory.open(
                source.resources,
                source.xmlResId,
                "drawable"
            ) ?: return

            // Null until the first category tag, so earlier items reach chunks but no category.
            var activeCategory: Category? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                val name = parser.name
                if (name == "category") {
                    val categoryTitle = source.resolveTitle(
                        source.resources,
                        parser.getAttributeValue(null, "title")
                    )
                    activeCategory = Category(categoryTitle).also { categories.add(it) }
                } else if (name == "item") {
                    val drawableId = source.resolveDrawableId(
                        source.resources,
                        parser.getAttributeValue(null, "drawable")
                    )
                    // An id of 0 skips the item.
                    if (drawableId != 0) {
                        val item = DrawableEntry(source, xmlCollection, drawableId)
                        activeCategory?.items?.add(item)
                        pendingItems.add(item)
                        // Strictly greater, so a chunk goes out at 1001 items.
                        if (pendingItems.size > 1000) {
                            // Copied because the buffer is cleared and reused next.
                            collector.emit(
                                CategorySource.Result.Chunk(ArrayList(pendingItems))
                            )
                            pendingItems.clear()
                        }
                    }
                }
            }
            // Emitted even when empty; exactly 1001 items yield one full chunk, then an empty one.
            collector.emit(CategorySource.Result.Chunk(ArrayList(pendingItems)))
            collector.emit(CategorySource.Result.Complete(categories))
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the coroutine rather than being logged.
            throw e
        } catch (e: Exception) {
            // Other failures are logged and swallowed, so no Complete result is emitted.
            ErrorLogger.log(e, null)
        }
    }
}
