package app.carousel

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.ApkAssets
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.room.Room
import dralalio.launcher.ActivityRunner
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.savesystem.Database
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Plain Application: tests build their own model over an in-memory database; the one test needing
 * the app container overrides it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LauncherModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: Database

    @Before
    fun setUp() {
        // Main-thread queries are allowed because some DAO calls here run on the test thread.
        db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    /**
     * Each call gives a fresh model over the same database, so a second instance shows what was
     * persisted.
     */
    private fun model() = LauncherModel(
        AppDeps(db, Preferences(context.getSharedPreferences("test", 0)), PromptQueue(PromptCard.Params(CoroutineScope(Dispatchers.Unconfined))), UserManager(context)),
        Snapshot(db)
    )

    private fun ref(pkg: String, label: String, flags: Int = 0) =
        ItemRef(0, pkg, "$pkg.Main", 0, flags, 0, 1, 0, 0, 0, 0, 0, 0, 0).apply { setLabel(label); setSortLabel(label) }

    /**
     * Runs on IO while pumping the main looper every 2 ms, since callbacks arrive on the main
     * looper; without that the job could wait forever. No timeout.
     */
    private fun <T> background(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        return runBlocking { job.await() }
    }

    @Test
    fun batchWritesRowsNotifiesCallbacksAndAnswersQueries() {
        val model = model()
        val added = mutableListOf<CarouselItem>()
        var thread: Thread? = null
        model.addCallback(object : Callback {
            override fun onItemsChanged(added2: List<CarouselItem>, changed: List<CarouselItem>, removed: List<CarouselItem>) {
                added += added2
                thread = Thread.currentThread()
            }
        })
        val items = background {
            model.runInBackground { batch ->
                listOf(
                    batch.addItem(ref("b.pkg", "Beta")),
                    batch.addItem(ref("a.pkg", "Alpha")),
                    batch.addFolder(FolderRef("Tools", FolderRefBase.FLAG_ACTIVE or FolderRefBase.FLAG_OPEN, 0)),
                    batch.addWidget(WidgetInfo(0, 7, android.content.ComponentName("w.pkg", "w.pkg.Widget"), 0, 0)),
                )
            }
        }
        assertEquals(items, added)
        // Change callbacks are delivered on the main looper thread.
        assertSame(Looper.getMainLooper().thread, thread)
        // getAllItems is ordered by sortLabel and leaves the widget out.
        assertEquals(listOf("Alpha", "Beta", "Tools"), model.getAllItems().map { it.sortLabel })
        assertSame(items[1], model.findItem(items[1].key))
        assertSame(items[1], model.findSingleItem(PackageKey("a.pkg", 0), true))
        assertEquals(listOf(items[3]), model.getWidgets())

        // A new model over the same database reloads the rows that were written.
        val reloaded = model()
        assertEquals(items.map { it.key }.toSet(), reloaded.getItemMap(true).keys)
        assertEquals("Alpha", (reloaded.findItem(items[1].key) as ItemEntry).info.label)
    }

    /**
     * Needs LauncherApplication so the Koin container that provides the model is started.
     */
    @Test
    @Config(application = LauncherApplication::class)
    fun bindAndSaveThroughTheAppContainerSkipsAppsWithoutIcon() {
        val beta = ActivityRunner.installLauncherActivity(context, "b.pkg", "Beta", 0, -1)
        // n.pkg gets a ColorDrawable icon, which bindAndSave treats as no icon and skips.
        shadowOf(context.packageManager).setUnbadgedApplicationIcon("n.pkg", ColorDrawable())
        ActivityRunner.installLauncherActivity(context, "n.pkg", "No icon", 0, -1)
        val alpha = ActivityRunner.installLauncherActivity(context, "a.pkg", "Alpha", ApplicationInfo.FLAG_SYSTEM, ApplicationInfo.CATEGORY_AUDIO)
        shadowOf(context.packageManager).getInternalMutablePackageInfo("a.pkg").longVersionCode = 3
        var cleared = false
        val apps = object : AppsSource {
            override fun clear() { cleared = true }
            override fun onItemsChanged(added: List<CarouselItem>, changed: List<CarouselItem>, removed: List<CarouselItem>) = Unit
        }
        val koin = GlobalContext.get()
        val model = background { koin.get<LauncherModel>().apply { bindAndSave(koin.get(), koin.get(), apps, koin.get()) } }

        assertTrue(cleared)
        val entries = model.getAllItems().map { (it as ItemEntry).info }
        // Stored entries follow sort-label order, so Alpha comes before Beta.
        assertEquals(listOf(alpha.label, beta.label).map { it.toString() }, entries.map { it.label })
        // Compared as a set: ids 1 and 2 are assigned, in no fixed order.
        assertEquals(setOf(1, 2), entries.map { it.id }.toSet())
        assertEquals(entries.map { it.label!!.lowercase() }, entries.map { it.sortLabel })
        // The FLAG_SYSTEM app is stored with flags 8 and the other with 0; the audio category is
        // stored as 16.
        assertEquals(listOf(8, 0), entries.map { it.flags })
        assertEquals(listOf(16L, 0L), entries.map { it.category })
        assertEquals(3L, entries[0].versionCode)
        assertTrue(entries.all { it.iconData!!.isNotEmpty() })
        assertEquals(2, background { koin.get<Database>().packageStore.getAll().size })
    }

    private fun parse(xml: String): List<CategorySource.Result> {
        // The XML goes into a temp zip as assets/drawable.xml, loaded as extra ApkAssets so
        // CategorySource reads it through Resources.
        val zip = File.createTempFile("pack", ".apk").apply {
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("assets/drawable.xml")); it.write(xml.toByteArray()) }
        }
        val assets = AssetManager().apply { setApkAssets(context.assets.apkAssets + ApkAssets.loadFromPath(zip.path), false) }
        val res = Resources(assets, context.resources.displayMetrics, context.resources.configuration)
        return runBlocking { flow { CategoryParser(CategorySource(res, context.packageName)).parse(this) }.toList() }
    }

    @Test
    fun iconPackXmlIsEmittedInChunksOf1001ThenComplete() {
        // Yields 1003 resolvable drawables ("missing" is dropped), emitted as chunks of 1001 and
        // 2. The item before any category shows in chunks but in no category.
        val results = parse(
            "<resources><item drawable=\"ic_lotus\"/><category title=\"@string/icon_pack_apply\"/>" +
                "<item drawable=\"ic_lotus\"/>".repeat(1001) +
                "<item drawable=\"missing\"/><category title=\"Plain\"/><item drawable=\"ic_music_note_24dp\"/></resources>"
        )
        val chunks = results.dropLast(1).map { (it as CategorySource.Result.Chunk).items }
        assertEquals(listOf(1001, 2), chunks.map { it.size })
        assertEquals(R.drawable.ic_lotus, chunks[0][0].drawableId)
        assertEquals(R.drawable.ic_music_note_24dp, chunks[1][1].drawableId)
        val categories = (results.last() as CategorySource.Result.Complete).categories
        assertEquals(listOf(context.getString(R.string.icon_pack_apply), "Plain"), categories.map { it.title })
        assertEquals(listOf(1001, 1), categories.map { it.items.size })
        assertSame(chunks[1][1], categories[1].items[0])

        // Malformed XML emits nothing, not even Complete.
        assertTrue(parse("<resources><item drawable=\"ic_lotus\"/><category").isEmpty())
    }

    @Test
    fun itemLoaderGivesFlashRowsForLoadedItemsWhileOpenAndEnabled() {
        val deps = AppDeps(db, Preferences(context.getSharedPreferences("test", 0)), PromptQueue(PromptCard.Params(CoroutineScope(Dispatchers.Unconfined))), UserManager(context))
        val (a, b, other) = listOf(1, 2, 3).map { PlaceholderItem(deps, it) }
        val prefs = context.getSharedPreferences("flash", 0).apply { edit().putBoolean(SettingsRepository.KEY_ENABLED, true).commit() }
        val components = AppComponents().apply { sources[a.key] = BluetoothDeviceSource(listOf(a, b)) }
        val session = LoaderSession()
        val dismissed = java.util.concurrent.CopyOnWriteArrayList<List<CarouselItem>>()
        val listener: (List<CarouselItem>) -> Unit = { dismissed += it }
        // Removed again below because the listener list outlives this test.
        ItemUpdates.listeners += listener
        val loader = ItemLoader(
            AppScope(context), ServiceScope(CoroutineScope(Dispatchers.Unconfined)), session,
            GroupList(listOf(listOf(a))), components, SettingsRepository(context, prefs, db.cacheStore)
        )
        loader.startLoad()
        // With the session closed, no row is produced.
        assertNull(loader.resolveItem(b))
        session.isOpen = true
        loader.startLoad()
        // Busy-waits with no timeout until the loader reports.
        while (dismissed.isEmpty()) Thread.sleep(2)
        ItemUpdates.listeners -= listener

        assertEquals(listOf(listOf(a, b)), dismissed)
        val row = loader.resolveItem(b) as DrawableItemResolution
        // b resolves with sortIndex 1,000,000,001 and priority 8; other isn't in any source, so it
        // gets null.
        assertEquals(1_000_000_001, row.sortIndex)
        assertEquals(8, row.priority)
        assertNull(loader.resolveItem(other))
    }

    @Test
    fun hiddenEntriesStayOutOfVisibleQueriesAndRemovedKeysDeleteRows() {
        val model = model()
        val hidden = background { model.runInBackground { it.addItem(ref("h.pkg", "Hidden", ItemRefBase.FLAG_HIDDEN)) } }
        // Plain findItem skips hidden entries; passing false includes them.
        assertNull(model.findItem(hidden.key))
        assertSame(hidden, model.findItem(hidden.key, false))
        assertTrue(model.getShortcutsForLaunchers().isEmpty())

        background { model.runInBackground { it.removeKey(hidden.key) } }
        assertNull(model.findItem(hidden.key, false))
        // removeKey deletes the database row as well.
        assertTrue(db.packageStore.getAll().isEmpty())
    }

    @Test
    fun findSingleItemRefusesDuplicatesAndHiddenMatchesAndKeysResolveByType() {
        val model = model()
        val items = background {
            model.runInBackground { b ->
                listOf(b.addItem(ref("d.pkg", "D1")), b.addItem(ref("d.pkg", "D2")), b.addItem(ref("h.pkg", "H", ItemRefBase.FLAG_HIDDEN)),
                    b.addItem(ref("v.pkg", "V")), b.addFolder(FolderRef("F", FolderRefBase.FLAG_ACTIVE, 0)))
            }
        }
        // Two items for d.pkg means no single match, so the result is null.
        assertNull(model.findSingleItem(PackageKey("d.pkg", 0), false))
        // With true, the hidden item is excluded and nothing matches.
        assertNull(model.findSingleItem(PackageKey("h.pkg", 0), true))
        assertSame(items[2], model.findSingleItem(PackageKey("h.pkg", 0), false))
        assertEquals(items.take(2), model.findItemsForPackage(PackageKey("d.pkg", 0), true))
        assertEquals(listOf(emptyList(), listOf(items[2])), listOf(true, false).map { model.findItemsForPackage(PackageKey("h.pkg", 0), it) })
        // A folder is found by a type-2 key with its id.
        assertSame(items[4], model.findItem(ItemKey(2, items[4].key.id)))
        // A type-6 key with a nonzero id yields an item carrying that key; id 0 yields null.
        assertEquals(ItemKey(6, 5), model.findItem(ItemKey(6, 5))!!.key)
        assertNull(model.findItem(ItemKey(6, 0)))
        // The same id under type 1 finds nothing.
        assertNull(model.findItem(ItemKey(1, items[3].key.id)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun inactiveFolderCannotReplaceInactiveFolder() {
        val model = model()
        val folder = background { model.runInBackground { it.addFolder(FolderRef("Old", 0, 0)) } }
        val reloaded = model()
        // Replacing a stored inactive folder with another inactive folder at the same id must
        // throw.
        runBlocking { reloaded.runInBackground { it.addFolder(FolderInfo(folder.key.id, "New", 0, 0)) } }
    }

    @Test
    fun surveyDaoInsertsQueriesAndDeletes() {
        val dao = SurveyDao(db)
        background {
            dao.insert(Survey(1, null, 3, 10, 0, 0))
            dao.insert(Survey(2, "q", 4, 20, 60, 1))
            dao.insert(Survey(1, "r", 5, 30, 0, 0))
        }
        // Both bounds are inclusive: timestamps 10 and 20 return, 30 doesn't.
        assertEquals(listOf(10L, 20L), dao.getSurveysBetween(10, 20).map { it.timestamp })
        // Deletes both type-1 rows.
        background { dao.deleteByType(1) }
        assertEquals(listOf(Survey(2, "q", 4, 20, 60, 1)), dao.getSurveysBetween(0, 100))
        // Removes the row at timestamp 20, leaving none.
        dao.deleteOlderThan(21)
        assertTrue(dao.getSurveysBetween(0, 100).isEmpty())
    }

    @Test
    fun workTagsAndFeedCleanup() {
        val tags = WorkTagDao(db)
        // (a, w1) is inserted twice but reads back once, so duplicates collapse; sorted because
        // row order isn't fixed.
        listOf(WorkTag("a", "w1"), WorkTag("b", "w1"), WorkTag("a", "w1"), WorkTag("c", "w2")).forEach { tags.__insertionAdapterOfWorkTag.insert(it) }
        assertEquals(listOf("a", "b"), tags.getTagsForWorkSpecId("w1").sorted())

        val sql = db.openHelper.writableDatabase
        listOf(arrayOf(0, 9, 1), arrayOf(0, 9, 0), arrayOf(1, 9, 1)).forEach {
            sql.execSQL("INSERT INTO Feed (type, id, item_type) VALUES (?, ?, ?)", it)
        }
        FeedCleanupAction.instance.invoke(sql)
        // Of the three rows the cleanup removes exactly one.
        sql.query("SELECT COUNT(*) FROM Feed").use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }
    }
}
