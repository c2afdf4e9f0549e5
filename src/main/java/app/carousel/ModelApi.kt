package app.carousel

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.os.Build
import android.os.Process
import android.os.UserHandle
import dralalio.launcher.savesystem.Database

/**
 * Gets one batch of added, changed and removed items per change.
 */
interface Callback {
    fun onItemsChanged(added: List<CarouselItem>, changed: List<CarouselItem>, removed: List<CarouselItem>)
}

interface AppsSource : Callback {
    fun clear()
}

/**
 * Lookups that take considerVisible sit alongside a findItem overload without it.
 */
interface ModelApi {
    fun findItem(key: ItemKey): CarouselItem?
    fun findItem(key: ItemKey, considerVisible: Boolean): CarouselItem?
    suspend fun <T> runInBackground(fn: (ModelUpdaterBatch) -> T): T
    fun findItemsFor(keys: List<ItemKey>, considerVisible: Boolean): List<CarouselItem>
    fun findSingleItem(key: PackageKey, considerVisible: Boolean): ItemEntry?
    fun getSlotIfVisible(index: Int, considerVisible: Boolean): ItemEntry?
    fun getShortcutsForLaunchers(): List<ItemEntry>
    fun getWidgets(): List<WidgetItem>
    fun getFolders(): List<FolderItem>
    /**
     * Entries may be null.
     */
    fun copySlots(): Array<ItemEntry?>
    fun getItemMap(fromDatabase: Boolean): Map<ItemKey, CarouselItem>
    fun <T : CarouselItem> getCurrent(item: T): T
    fun addCallback(n: Callback)
    fun removeCallback(n: Callback)
    fun getDefaultWidgetInfo(): ItemRef?
    fun bindAndSave(database: Database, userProfile: UserProfile, appsSource: AppsSource, loaderFactory: LoaderFactory)
    fun findItemsForPackage(name: PackageKey, considerVisible: Boolean): List<ItemEntry>
    fun getAllItems(): List<CarouselItem>
    fun invalidateSortedItems()

    /**
     * Given only to the function passed to runInBackground.
     */
    interface ModelUpdaterBatch {
        fun addItem(data: ItemRefBase): ItemEntry
        fun addPlaceholder(id: Int): PlaceholderItem
        fun removeKey(key: ItemKey)
        fun addFolder(data: FolderRefBase): FolderItem
        fun addWidget(data: WidgetInfo): WidgetItem
        fun <T : CarouselItem> getCurrent(item: T): T
    }
}

/**
 * sortOrder defaults to CarouselItem.SORT_BY_LABEL.
 */
class AppDeps(
    val database: Database,
    val settings: Preferences,
    val channels: PromptQueue,
    val widgetHost: UserManager,
    val sortOrder: Int = CarouselItem.SORT_BY_LABEL,
)

/**
 * Reads all three stores once, at construction; later store changes are not seen.
 */
class Snapshot(database: Database) {
    val slotInfos: List<SlotInfo> = database.packageStore.getAll()
    val folderInfos: List<FolderInfo> = database.folderStore.getAll()
    val widgetInfos: List<WidgetInfo> = database.widgetStore.getAll()
    /**
     * count is the highest slot id, not the number of slots, and 0 when there are none. For
     * example, ids 1, 4 and 7 give 7.
     */
    val count = slotInfos.maxOfOrNull { it.id } ?: 0
}

/**
 * id is mutable. FolderRef always starts with 0, and FolderInfo is given its id.
 */
sealed class FolderRefBase(var id: Int, val title: String, val flags: Int, val rank: Int) {
    companion object {
        /**
         * FLAG_ACTIVE and FLAG_OPEN are separate bits and can be combined in flags.
         */
        const val FLAG_ACTIVE = 1
        const val FLAG_OPEN = 2
    }
}

class FolderRef(title: String, flags: Int, rank: Int) : FolderRefBase(0, title, flags, rank)

class FolderInfo(id: Int, title: String, flags: Int, rank: Int) : FolderRefBase(id, title, flags, rank)

/**
 * The user is kept as a serial number, not a UserHandle; id is mutable.
 */
class WidgetInfo(var id: Int, val appWidgetId: Int, val provider: ComponentName, val userSerial: Long, val rank: Int)

object DefaultComponent {
    val name = ComponentName("dralalio.launcher", "dralalio.launcher.HomeActivity")
}

class UserManager(context: Context) {
    /**
     * The !! makes construction throw if either system service is missing.
     */
    private val users = context.getSystemService(android.os.UserManager::class.java)!!
    private val launcherApps = context.getSystemService(LauncherApps::class.java)!!

    /**
     * A user's serial number stays the same across reboots, unlike UserHandle identifiers, so it
     * can be stored.
     */
    fun getUserSerial(user: UserHandle): Long = users.getSerialNumberForUser(user)

    /**
     * Serial of the user this process runs as.
     */
    fun getDefaultUser(): Long = getUserSerial(Process.myUserHandle())

    fun getProfileHelper() = ProfileHelper()

    inner class ProfileHelper {
        // The version check comes first, so getLauncherUserInfo is never called below API 35;
        // there the result is always false.
        fun isPrivateProfile(user: UserHandle): Boolean = Build.VERSION.SDK_INT >= 35 &&
            launcherApps.getLauncherUserInfo(user)?.userType == android.os.UserManager.USER_TYPE_PROFILE_PRIVATE
    }
}

/**
 * Defaults to the user this process runs as.
 */
class UserProfile(context: Context, private val user: UserHandle = Process.myUserHandle()) {
    private val launcherApps = context.getSystemService(LauncherApps::class.java)!!

    /**
     * A null package name lists the launcher activities of every package for this user.
     */
    fun getActivityList(packageName: String?): List<LauncherActivityInfo> = launcherApps.getActivityList(packageName, user)
}

/**
 * Holds the loader's shared dependencies, so createLoader only takes entryFlags.
 */
class LoaderFactory(
    private val context: Context,
    private val userManager: UserManager,
    private val labelNormalizer: ItemCollection,
    private val appOptions: AppOptions,
    private val categoryResolver: CategoryResolver,
    private val settings: SettingsRepository,
    private val database: Database,
) {
    /**
     * Builds a new loader on every call; nothing is cached.
     */
    fun createLoader(entryFlags: Long) =
        AppEntryLoader(context, userManager, labelNormalizer, appOptions, categoryResolver, settings, database, entryFlags)
}
