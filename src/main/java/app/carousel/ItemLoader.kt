/*
 * Loads one entry for each key in the flattened group list on the IO dispatcher, keeps the entries
 * in memory and turns carousel items found in their keys into drawable resolutions. A load starts
 * only while isReady holds and no load is flagged, and reset clears the entries and that flag.
 */
package app.carousel

import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Item loader.
 *
 */
internal class ItemLoader(
		appScope: AppScope,
		serviceScope: ServiceScope,
		private val session: LoaderSession,
		private val groups: GroupList,
		private val resolver: AppComponents,
		private val settings: SettingsRepository
) : BaseFeature(appScope, serviceScope) {
	
	/** If true, a load is currently in progress. */
	private var loading = false
	
	@Synchronized
	fun startLoad() {
		if (loading || isReady.not()) return
		loading = true
		scope.launch {
			val entries: List<BluetoothDeviceSource> = withContext(Dispatchers.IO) {
				try {
					groups.flatten().map { v ->
						resolver.loadItem(v.key)
					}
				} catch (e: Exception) {
					// Any exception replaces the whole batch with an empty list, so the entries
					// already held are cleared.
					CrashHandlerHolder.logError(e)
					emptyList()
				}
			}
			loadedEntries.clear()
			loadedEntries.addAll(entries)
			for (entry in loadedEntries) {
				dismisser.dismiss(entry.key)
			}
		}
	}
	
	fun dismissEntry(entry: BluetoothDeviceSource) {
		dismisser.dismiss(entry.key)
	}
	
	/** True if this component can produce results. */
	val isReady: Boolean get() = session.isOpen && settings.current().enabled
	
	override val items: List<CarouselItem>
		get() = emptyList()
	
	/** List of loaded items. */
	private val loadedEntries = ArrayList<BluetoothDeviceSource>()
	
	/** Offset added to the entry index when building item ids. */
	var baseOffset = 1_000_000
	
	override fun resolveItem(e: CarouselItem): ItemResolution? {
		if (isReady.not()) return null
		for ((index, entry) in loadedEntries.withIndex()) {
			val subindex = entry.key.indexOf(e)
			if (subindex >= 0) {
				// With baseOffset 1_000_000, index 2 and subindex 5, the index is 1_000_002 * 1000
				// + 5 = 1_000_002_005.
				val sortIndex = ((baseOffset + index) * 1000) + subindex
				Logger.d("requestHsi: %s index: %s", e, sortIndex)
				return DrawableItemResolution(
						host, 8, sortIndex,
						R.drawable.ic_flash_filled_on_wallpaper_24dp,
						e
				)
			}
		}
		// Also returned when no loaded entry's key contains the item.
		return null
	}
	
	fun reset() {
		loadedEntries.clear()
		loading = false
	}
}
