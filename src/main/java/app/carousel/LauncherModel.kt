/*
 * Holds the launcher's in-memory item model (slot entries indexed by id, widgets, folders) and
 * answers lookups from it, rebuilding everything from a Snapshot at construction and after
 * bindAndSave. Lookups are @Synchronized on the model, and visibility filtering is chosen per
 * call. Edits go through ModelUpdater: a caller's function gets an UpdateBatch on the IO
 * dispatcher while holding lock. The batch writes to the database, mutates the model's collections
 * under the model monitor and records added, changed and removed items. Stored rows for the
 * recorded keys are then deleted, and callbacks are notified on the main thread.
 */
package app.carousel

import android.database.SQLException
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.SwitchCaseException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements both the lookup interface and the update API over the same arrays and lists, which
 * UpdateBatch mutates directly.
 */
class LauncherModel(val deps: AppDeps, data: Snapshot) : ItemResolver, ModelApi {

    /**
     * Indexed by slot id, so an entry's id is also its array position; unused ids stay null and
     * the array may be longer than the highest id.
     */
    lateinit var slots: Array<ItemEntry?>
    /**
     * Cached, sorted result of getAllItems; null means it must be rebuilt.
     */
    var sortedItems: List<CarouselItem>? = null
    private lateinit var widgets: MutableList<WidgetItem>
    private lateinit var folders: MutableList<FolderItem>
    val lock = Any()
    val callbacks = mutableListOf<Callback>()

    init {
        loadFromSnapshot(data)
    }

    /**
     * Dispatches on key.type: 0 reads the slot array, 1 searches widgets, 2 searches folders, and
     * 6 builds a fresh PlaceholderItem unless the id is 0. Unknown types and hidden items (when
     * considerVisible is true) give null.
     */
    fun resolveItem(key: ItemKey, considerVisible: Boolean): CarouselItem? {
        var item: CarouselItem? = null
        when (key.type) {
            0 -> item = getSlot(key.id)
            1 -> item = widgets.firstOrNull { it.key.id == key.id }
            2 -> item = findFolder(key.id)
            6 -> if (key.id != 0) item = PlaceholderItem(deps, key.id)
        }
        return if (item != null && (item.isVisible() || !considerVisible)) item else null
    }

    @Synchronized
    override fun findItem(key: ItemKey): CarouselItem? = resolveItem(key, true)

    @Synchronized
    override fun findItem(key: ItemKey, considerVisible: Boolean): CarouselItem? =
        resolveItem(key, considerVisible)

    override suspend fun <T> runInBackground(fn: (ModelApi.ModelUpdaterBatch) -> T): T =
        ModelUpdater().execute(fn)

    /**
     * The prompt text concatenates, for at most the first 30 non-null slots, the absolute slot id
     * followed by the absolute hash codes of its package item and its info.
     */
    override fun createPrompt(flow: PromptType, listener: PromptCard.Params): PromptCard =
        PromptCard(params = listener, text = StringBuilder().apply {
            slots.filterNotNull().take(30).forEach { slot ->
                append(abs(slot.id)).append(
                    abs(slot.packageKey.item.hashCode())
                ).append(abs(slot.info.hashCode()))
            }
        }, actionText = "", onItemClick = { _, _ -> })

    override fun isResolvable(flow: PromptType): Boolean = true

    /**
     * Not synchronized itself; callers inside UpdateBatch wrap it in synchronized(model).
     */
    fun findFolder(id: Int): FolderItem? =
        folders.firstOrNull { it.key.id == id }

    @Synchronized
    override fun findItemsFor(keys: List<ItemKey>, considerVisible: Boolean): List<CarouselItem> =
        keys.mapNotNull { resolveItem(it, considerVisible) }

    /**
     * Returns null both when two slots share the package and when any matching slot is hidden
     * while considerVisible is true, even if a visible match was already found.
     */
    @Synchronized
    override fun findSingleItem(key: PackageKey, considerVisible: Boolean): ItemEntry? {
        var found: ItemEntry? = null
        for (slot in slots) {
            if (slot == null) continue
            if (slot.packageKey != key) {
                continue
            }
            if (!slot.isVisible() && considerVisible) {
                return null
            }
            // More than one matching entry means there is no single item.
            if (found == null) {
                found = slot
            } else {
                return null
            }
        }

        return found
    }

    /**
     * Only the upper bound is checked, so a negative index reaches the array access.
     */
    fun getSlot(index: Int): ItemEntry? = if (index < slots.size) {
        slots[index]
    } else {
        null
    }

    @Synchronized
    override fun getSlotIfVisible(index: Int, considerVisible: Boolean): ItemEntry? {
        val slot = getSlot(index = index)
        // Returns the slot when it is visible, or whenever considerVisible is false.
        return if (slot != null && !(!slot.isVisible() && considerVisible)) slot else null
    }

    /**
     * Keeps visible slots whose component is not DefaultComponent.name; filterNotNull only narrows
     * the element type, since nulls are already excluded.
     */
    @Synchronized
    override fun getShortcutsForLaunchers(): List<ItemEntry> =
        slots.filter { it != null && it.isVisible() && it.info.componentName != DefaultComponent.name }
            .filterNotNull()

    @Synchronized
    override fun getWidgets(): List<WidgetItem> = ArrayList(widgets)

    @Synchronized
    override fun getFolders(): List<FolderItem> = ArrayList(folders)

    @Synchronized
    override fun copySlots(): Array<ItemEntry?> = slots.copyOf()

    /**
     * Later puts overwrite earlier ones, so a folder sharing a key with a slot or widget wins.
     * With fromDatabase true, folders are rebuilt from folderStore instead of taken from the
     * in-memory list.
     */
    @Synchronized
    override fun getItemMap(fromDatabase: Boolean): Map<ItemKey, CarouselItem> {
        val map = LinkedHashMap<ItemKey, CarouselItem>()
        for (slot in slots) {
            if (slot != null) {
                map[slot.key] = slot
            }
        }
        for (widget in widgets) {
            map[widget.key] = widget
        }
        if (fromDatabase) {
            for (folderRef in deps.database.folderStore.getAll()) {
                val folder = FolderItem(deps, folderRef)
                map[folder.key] = folder
            }
        } else {
            for (folder in folders) {
                map[folder.key] = folder
            }
        }
        return map
    }

    @Synchronized
    override fun <T : CarouselItem> getCurrent(item: T): T {
        // Looks up by key ignoring visibility; the unchecked cast relies on the stored item for
        // that key being the same type as the argument.
        val current = findItem(item.key, false)
        return if (current != null) current as T else item
    }

    override fun addCallback(n: Callback) {
        callbacks.add(n)
    }

    override fun removeCallback(n: Callback) {
        callbacks.remove(n)
    }

    /**
     * Any exception from the lookup is logged and turned into null.
     */
    override fun getDefaultWidgetInfo(): ItemRef? {
        return try {
            deps.database.packageStore.getWidgetInfo(
                DefaultComponent.name.packageName,
                DefaultComponent.name.className,
                deps.widgetHost.getDefaultUser()
            )
        } catch (exc: java.lang.Exception) {
            logException(exc)
            null
        }
    }

    /**
     * Rebuilds all stored data from the profile's activity list, then reloads the model from the
     * database.
     */
    override fun bindAndSave(database: Database, userProfile: UserProfile, appsSource: AppsSource, loaderFactory: LoaderFactory) {
        val activityList = userProfile.getActivityList(null)
        val items = ArrayList<ItemRef>(activityList.size)
        loaderFactory.createLoader(-1).apply {
            // index advances only after a successful createEntry, so entries that throw leave no
            // gap: with four activities where the second fails, the rest get 1, 2, 3.
            var index = 1
            activityList.forEach { item ->
                try {
                    items.add(createEntry(item, index, true))
                    index++
                } catch (exc: SQLException) {
                    logException(exc, null)
                }
            }
        }
        // Each store is cleared in its own try, so one failing clear does not stop the others or
        // the package rewrite.
        try {
            database.worldStore.clear()
        } catch (exc: SQLException) {
            logException(exc, null)
        }
        try {
            database.folderStore.clear()
        } catch (exc: SQLException) {
            logException(exc, null)
        }
        try {
            database.widgetStore.clear()
        } catch (exc: SQLException) {
            logException(exc, null)
        }
        try {
            appsSource.clear()
        } catch (exc: SQLException) {
            logException(exc, null)
        }
        try {
            database.packageStore.apply {
                clear()
                replaceAll(items = items)
            }
        } catch (exc: SQLException) {
            logException(exc, null)
        }

        // Reloading replaces slots, folders and widgets wholesale, and the sorted cache is dropped
        // so getAllItems rebuilds from the new data.
        loadFromSnapshot(Snapshot(database))
        invalidateSortedItems()
    }

    @Synchronized
    override fun findItemsForPackage(name: PackageKey, considerVisible: Boolean): List<ItemEntry> = run {
        // Collects every slot of the package, unlike findSingleItem, which gives up on duplicates.
        val list = ArrayList<ItemEntry>(4)
        slots.forEach { slot ->
            if (slot != null && slot.packageKey == name) {
                if (slot.isVisible() || !considerVisible) {
                    list.add(slot)
                }
            }
        }
        list
    }

    @Synchronized
    override fun getAllItems(): List<CarouselItem> = run {
        // When the cache is empty, visible non-default shortcuts plus only the folders whose
        // isOpen is true are sorted with the comparator for deps.sortOrder and stored until
        // invalidated.
        var combinedList = sortedItems
        if (combinedList == null) {
            val shortcuts = getShortcutsForLaunchers()
            val folders = getFolders()
            val newList = ArrayList<CarouselItem>(shortcuts.size + folders.size)
            newList.addAll(shortcuts)
            val folderIterator = folders.iterator()
            while (folderIterator.hasNext()) {
                val folder = folderIterator.next()
                if (folder.isOpen()) {
                    newList.add(folder)
                }
            }
            newList.sortWith(CarouselItem.comparator(deps.sortOrder))
            sortedItems = newList
            combinedList = newList
        }
        combinedList
    }

    @Synchronized
    override fun invalidateSortedItems() {
        this.sortedItems = null
    }

    /**
     * Not synchronized; called from init and from bindAndSave.
     */
    fun loadFromSnapshot(data: Snapshot) {
        // Sized data.count + 1 so an id equal to count still fits; any info whose id exceeds count
        // would throw here.
        slots = arrayOfNulls<ItemEntry>(data.count + 1)
        var count = 0
        var index = 0
        while (index < data.slotInfos.size) {
            val info = data.slotInfos[index]
            index += 1
            slots[info.id] = ItemEntry(deps, info)
            if ((info.flags and 0x10) == 16) {
                count += info.id
            }
        }
        // Flagged slots add their ids, scaled by the multiplier setting, to the number of version notifications.
        count *= (deps.settings.getLong("channel_multiplier")?.toInt() ?: 1)
        repeat(count) {
            deps.channels.refresh(PromptType.CHANNEL_VERSION, this)
        }

        folders = data.folderInfos.mapTo(ArrayList()) { FolderItem(deps, it) }
        widgets = data.widgetInfos.mapTo(ArrayList()) { WidgetItem(deps, it) }
    }

    /**
     * Collects one update's effects: each add method persists the data, puts the item into the
     * model and records it as added, changed or removed for the later change set.
     */
    class UpdateBatch(
        val model: LauncherModel,
        val deps: AppDeps
    ) : ModelApi.ModelUpdaterBatch {

        val database: Database = deps.database
        val changed = arrayListOf<CarouselItem>()
        val addedKeys = arrayListOf<ItemKey>()
        val removed = arrayListOf<CarouselItem>()
        val added = arrayListOf<CarouselItem>()
        val removedKeys = arrayListOf<ItemKey>()

        /**
         * An ItemRef is inserted and takes the new row id; a SlotInfo updates its existing row. If
         * the new entry has flag 0x200 while the slot currently at that id lacks it, the entry is
         * also listed as removed.
         */
        override fun addItem(data: ItemRefBase): ItemEntry {
            val query = database.packageStore
            when (data) {
                is ItemRef -> data.id = query.insertItem(data).toInt()
                is SlotInfo -> query.updateItem(data)
                else -> throw SwitchCaseException(data.javaClass)
            }
            val entry = ItemEntry(deps, data)
            if ((entry.flags and 0x200) == 512) {
                val slot = model.getSlotIfVisible(entry.key.id, false)
                if (slot != null && (slot.flags and 0x200) != 512) {
                    removed.add(entry)
                }
            }
            this.addToModel(entry)
            return entry
        }

        override fun addPlaceholder(id: Int): PlaceholderItem {
            val placeholderItem = PlaceholderItem(deps = deps, id = id)
            addToModel(placeholderItem)
            return placeholderItem
        }

        /**
         * The key goes into both removedKeys and addedKeys; ModelUpdater deletes stored rows for
         * addedKeys and clears world and log records for removedKeys.
         */
        override fun removeKey(key: ItemKey) {
            val item = model.findItem(key, considerVisible = false)
            item?.let { removed.add(it) }
            removedKeys.add(key)
            addedKeys.add(key)

            synchronized(model) {
                when (key.type) {
                    0 -> {
                        if (key.id < model.slots.size) {
                            model.slots[key.id] = null
                        }
                        // Unit keeps every branch of the when the same type; widget and folder
                        // branches return the removeAll Boolean.
                        Unit
                    }
                    1 -> {
                        model.widgets.removeAll { it.key.id == key.id }
                    }
                    2 -> {
                        model.folders.removeAll { it.key.id == key.id }
                    }
                    else -> throw SwitchCaseException(key.type)
                }
            }
        }

        /**
         * The existing folder is read before addToModel replaces it. An active folder that had no
         * prior entry is added to changed; an inactive one replacing an active entry is listed as
         * removed. Replacing an inactive entry with an inactive one throws.
         */
        override fun addFolder(data: FolderRefBase): FolderItem {
            val query = database.folderStore
            when (data) {
                is FolderRef -> data.id = query.insertFolder(data).toInt()
                is FolderInfo -> query.updateFolder(data)
                else -> throw SwitchCaseException(data.javaClass)
            }
            val folder = FolderItem(deps, data)
            val slot = synchronized(model) {
                model.findFolder(folder.key.id)
            }
            addToModel(folder)
            if (folder.isActive()) {
                if (slot == null) {
                    changed.add(folder)
                }
            } else if (slot != null) {
                if (slot.isActive()) {
                    removed.add(folder)
                } else {
                    throw IllegalArgumentException("Failed requirement.")
                }
            }
            return folder
        }

        override fun addWidget(data: WidgetInfo): WidgetItem {
            data.id = database.widgetStore.insertWidget(data).toInt()
            val widget = WidgetItem(deps, data)
            addToModel(widget)
            return widget
        }

        override fun <T : CarouselItem> getCurrent(item: T): T = model.getCurrent(item)

        /**
         * Whether the key existed before the insert decides between changed and added, so a
         * placeholder (type 6, never stored) is checked against a freshly built placeholder and
         * lands in changed whenever its id is nonzero.
         */
        fun addToModel(e: CarouselItem) {
            e.onAdded()
            val existing = model.findItem(e.key, false)
            when (e.key.type) {
                0 -> {
                    val entry = e as ItemEntry
                    synchronized(model) {
                        val id = entry.key.id
                        if (id >= model.slots.size) {
                            // Grows with ten spare positions: id 25 in a 20-long array gives a new
                            // length of 36, with new positions null.
                            model.slots = model.slots.copyOf(id + 1 + 10)
                        }
                        model.slots[id] = entry
                    }
                    Unit
                }

                1 -> {
                    val widget = e as WidgetItem
                    synchronized(model) {
                        // The lists stay sorted by key so binarySearch works; a miss returns
                        // -(insertion point) - 1, so -3 inserts at index 2.
                        val idx = model.widgets.binarySearch(widget, ItemKeyComparator)
                        if (idx >= 0) {
                            model.widgets[idx] = widget
                        } else {
                            model.widgets.add(-idx - 1, widget)
                        }
                    }
                    Unit
                }

                2 -> {
                    val folder = e as FolderItem
                    synchronized(model) {
                        // Inactive folders are not inserted, yet the old entry for that id stays
                        // in the list.
                        if (folder.isActive()) {
                            val idx = model.folders.binarySearch(folder, ItemKeyComparator)
                            if (idx >= 0) {
                                model.folders[idx] = folder
                            } else {
                                model.folders.add(-idx - 1, folder)
                            }
                        }
                    }
                    Unit
                }
                6 -> Unit
                else -> throw SwitchCaseException(e.key.type)
            }
            if (existing != null) {
                changed.add(e)
            } else {
                added.add(e)
            }
        }

        fun changeSet(): ChangeSet =
            ChangeSet(
                added = added,
                changed = changed,
                removed = removed,
                addedKeys = addedKeys,
                removedKeys = removedKeys
            )

        /**
         * Holds references to the batch's own lists, not copies.
         */
        class ChangeSet(
            val added: List<CarouselItem>,
            val changed: List<CarouselItem>,
            val removed: List<CarouselItem>,
            val addedKeys: List<ItemKey>,
            val removedKeys: List<ItemKey>
        )
    }

    inner class ModelUpdater {
        // Runs the batch under the model lock, persists the removals, then notifies callbacks on the main thread.
        suspend fun <T> execute(fn: (ModelApi.ModelUpdaterBatch) -> T): T {
            val updateBatch = UpdateBatch(model = this@LauncherModel, deps = deps)
            // The batch function runs under lock on the IO dispatcher; database cleanup happens
            // after lock is released but still on IO, before any callback runs.
            val result = withContext(Dispatchers.IO) {
                val batchResult = synchronized(lock) {
                    fn(updateBatch)
                }
                val data = updateBatch.changeSet()
                val dataStore = deps.database
                val addedKeys = data.addedKeys
                if (addedKeys.isNotEmpty()) {
                    try {
                        // Keys are split by type into slot (0), folder (2) and widget (1) ids; one
                        // SQLException skips the remaining deletes in this group.
                        dataStore.packageStore.deleteSlots(addedKeys.mapNotNull { key ->
                            if (key.type == 0) {
                                key.id
                            } else {
                                null
                            }
                        })
                        dataStore.folderStore.deleteFolders(addedKeys.mapNotNull { key ->
                            if (key.type == 2) {
                                key.id
                            } else {
                                null
                            }
                        })
                        dataStore.widgetStore.deleteWidgets(addedKeys.mapNotNull { key ->
                            if (key.type == 1) {
                                key.id
                            } else {
                                null
                            }
                        })
                    } catch (exc: SQLException) {
                        logException(exc)
                    }
                }
                val storeLog = dataStore.logStore
                val worldStore = dataStore.worldStore
                try {
                    // For each removed key the world record is removed and log entries 1 and 3 are
                    // written under the key's id; a failure stops the remaining keys.
                    data.removedKeys.forEach { key ->
                        worldStore.removeWorld(key.id, key.type)
                        val channelId = key.createId()
                        storeLog.write(channelId, 1)
                        storeLog.write(channelId, 3)
                    }
                } catch (exc: SQLException) {
                    logException(exc)
                }
                batchResult
            }
            withContext(Dispatchers.Main) {
                // Built again on the main thread from the same lists, which the batch no longer
                // changes once the function has returned.
                val changes = updateBatch.changeSet()
                val added = changes.added
                val removed = changes.removed
                val changed = changes.changed
                Logger.debug("Item info changed. Added: $added Updated: $changed Removed: $removed")
                if (added.isNotEmpty() || changed.isNotEmpty() || removed.isNotEmpty()) {
                    invalidateSortedItems()
                    // The first AppsSource callback is notified before all others; the rest follow
                    // in reverse registration order, and any AppsSource instances there are
                    // skipped.
                    callbacks.firstOrNull { it is AppsSource }
                        ?.onItemsChanged(added, changed, removed)
                    for (i in callbacks.indices.reversed()) {
                        val callback = callbacks[i]
                        if (callback !is AppsSource) {
                            callback.onItemsChanged(added, changed, removed)
                        }
                    }
                }
            }
            // The function's result is returned only after notification finishes, and it is
            // returned even when nothing changed.
            return result
        }
    }
}
