package app.carousel

import android.content.res.Resources
import android.util.Xml
import java.io.IOException
import org.xmlpull.v1.XmlPullParser

class CategorySource(val resources: Resources, val packageName: String) {
    /**
     * 0 when the package has no xml resource named drawable.
     */
    val xmlResId = resources.getIdentifier("drawable", "xml", packageName)

    fun resolveTitle(res: Resources, title: String?): String {
        if (title != null && title.startsWith("@string/")) {
            // substring(8) drops the "@string/" prefix, e.g. "@string/title" gives "title".
            val id = res.getIdentifier(title.substring(8), "string", packageName)
            if (id != 0) return res.getString(id)
        }
        // An unknown string name falls back to the raw title text, and null gives an empty string.
        return title ?: ""
    }

    /**
     * A null or empty name gives 0, meaning no resource.
     */
    fun resolveDrawableId(res: Resources, name: String?): Int =
        if (name.isNullOrEmpty()) 0 else res.getIdentifier(name, "drawable", packageName)

    sealed class Result {
        class Chunk(val items: List<DrawableEntry>) : Result()
        class Complete(val categories: List<Category>) : Result()
    }
}

class Category(val title: String) {
    val items: MutableList<DrawableEntry> = ArrayList()
}

class DrawableEntry(val source: CategorySource, val collection: ItemCollection, val drawableId: Int)

object XmlParserFactory {
    fun open(res: Resources, xmlResId: Int, assetName: String): XmlPullParser? {
        // A packaged xml resource takes precedence over the asset file.
        if (xmlResId != 0) return res.getXml(xmlResId)
        return try {
            Xml.newPullParser().apply { setInput(res.assets.open("$assetName.xml"), null) }
        } catch (e: IOException) {
            // A missing asset gives null instead of an exception.
            null
        }
    }
}

class GroupList(val groups: List<List<CarouselItem>>) {
    /**
     * Joins the groups in order into a new list.
     */
    fun flatten(): List<CarouselItem> = groups.flatten()
}

class LoaderSession {
    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    @Volatile var isOpen = false
}
