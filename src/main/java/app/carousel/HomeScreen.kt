package app.carousel

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get

/**
 * The home's root screen. Its rows are the clock, the prompt cards, the media cards, the features'
 * rows and a row per model item; it is the model's apps source and builds its rows anew when one of
 * them changes.
 */
class HomeScreen(private val appScope: AppScope) : BaseSwipeItem(appScope, ItemKey(0, 0), IntArray(0), false, null), AppsSource {
    var model: ModelApi? = null
        private set
    private var mediaCards = emptyList<MediaControlViewHolder>()
    private val clock: ClockTextProvider = get()
    private val prompts: PromptQueue = get()
    /**
     * Model and prompt changes launch the rebuild in session rather than running it on the
     * caller's stack.
     */
    private val onChange: () -> Unit = { session.launch { reload() } }
    private val onItemUpdates: (List<CarouselItem>) -> Unit = { onChange() }
    private val onTimeChanged = TextProvider.Listener { reload() }
    /**
     * Only a card still among the rows is notified; a removed card gives index -1 and is skipped.
     */
    private val onCardChanged = MediaControlViewHolder.StateListener { card, _ ->
        children.indexOf(card).let { if (it >= 0) navigator.notifyItemChanged(it) }
    }
    // The notification listener hands the active media sessions to the scope's session data.
    private val onSessions = Observer<Any?> { sessions ->
        val old = mediaCards
        mediaCards = (sessions as List<*>).map { params ->
            params as MediaSessionSource.MediaControlParams
            // Matching by session token lets a session that is still active keep its existing
            // card.
            old.firstOrNull { it.mediaController.sessionToken == params.mediaController.sessionToken }
                ?: MediaControlViewHolder(appScope, params, onCardChanged)
        }
        // Identity, not equality, decides which old cards were dropped; only those are released.
        old.filter { card -> mediaCards.none { it === card } }.forEach { it.release() }
        reload()
    }

    override fun register() {
        super.register()
        ItemUpdates.listeners += onItemUpdates
        prompts.listeners += onChange
        clock.addListener(onTimeChanged)
        appScope.sessionHolder.data.observeForever(onSessions)
        // The model reads the database, so it is made, and built from the installed apps when it
        // has no items, off the main thread.
        session.launch {
            model = withContext(Dispatchers.IO) {
                get<ModelApi>().apply { if (getAllItems().isEmpty()) bindAndSave(get(), get(), this@HomeScreen, get()) }
            }.also { it.addCallback(this@HomeScreen) }
            // onModelChanged must run after model is assigned, because it dereferences model with
            // !!.
            onModelChanged()
        }
    }

    override fun unregister() {
        // model keeps its value after unregister; the next register replaces it.
        model?.removeCallback(this)
        ItemUpdates.listeners -= onItemUpdates
        prompts.listeners -= onChange
        clock.removeListener(onTimeChanged)
        appScope.sessionHolder.data.removeObserver(onSessions)
        mediaCards.forEach { it.release() }
        mediaCards = emptyList()
        super.unregister()
    }

    override fun reload() {
        // children is replaced as a whole before the base reload reads it.
        children = rows()
        super.reload()
    }

    override fun clear() {
        children = ArrayList()
    }

    override fun onItemsChanged(added: List<CarouselItem>, changed: List<CarouselItem>, removed: List<CarouselItem>) =
        onModelChanged()

    // The music apps are the model's apps in the audio category (bit 16).
    private fun onModelChanged() {
        get<AppComponents>().deviceSource().apply {
            devices.clear()
            model!!.getAllItems().filterTo(devices) { it is ItemEntry && (it.info.category and 16L) != 0L }
            ready = true
        }
        get<BluetoothAudioMonitor>().refreshActive()
        reload()
    }

    private fun rows(): MutableList<Item> {
        val rows = ArrayList<Item>()
        rows += TextItem(appScope, 0, 0, clock.currentTimeText, clock.dateText, 0)
        // The map is copied under its own lock so the iteration sees a stable set of cards.
        synchronized(prompts.cards) { prompts.cards.values.mapTo(rows) { PromptRow(appScope, it) } }
        rows += mediaCards
        // A feature's rows take their id and order from its resolutions' priority and sortIndex.
        getKoin().getAll<BaseFeature>().flatMap { feature -> feature.items.mapNotNull { feature.resolveItem(it) as? DrawableItemResolution } }
            .sortedWith(compareBy({ it.priority }, { it.sortIndex }))
            .mapTo(rows) { CarouselRow(appScope, it.item, (it.priority.toLong() shl 32) + it.sortIndex, it.iconRes) }
        model?.getAllItems()?.mapTo(rows) { rules.create(appScope, it) }
        return rows
    }
}
