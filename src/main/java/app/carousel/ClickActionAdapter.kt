package app.carousel

class ClickActionAdapter(private val callback: (Any?) -> Unit) : (SelectionSheet<*>, Collection<*>) -> Unit {
    override fun invoke(sheet: SelectionSheet<*>, selected: Collection<*>) {
        // Only the first selected item is passed on. An empty selection does nothing.
        if (selected.isNotEmpty()) callback(selected.first())
    }
}
