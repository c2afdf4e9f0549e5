package app.carousel

import android.content.ComponentName
import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Helpers shared by the table stores: writes run in a transaction, reads copy every cursor row
 * into a list.
 */
abstract class StoreBase(protected val db: RoomDatabase) {
    /**
     * runInTransaction nests inside an open transaction, so write blocks may call one another.
     */
    protected fun <T> write(block: () -> T): T = db.runInTransaction<T> { block() }

    /**
     * SQLite parameters are numbered from 1, hence i + 1.
     */
    protected fun exec(sql: String, vararg args: Any?) = write {
        db.compileStatement(sql).use { st ->
            args.forEachIndexed { i, a -> st.bindValue(i + 1, a) }
            st.executeUpdateDelete()
        }
    }

    protected fun deleteIds(table: String, ids: List<Int>) = write {
        // One statement per id, all in one transaction, so either every row goes or none does; an
        // empty list changes nothing. table is part of the SQL text, not a bound parameter.
        ids.forEach { exec("DELETE FROM `$table` WHERE id = ?", it) }
    }

    protected fun <T> query(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> {
        // The pooled query is sized to the argument count so every binding has a slot.
        val q = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, a -> q.bindValue(i + 1, a) }
        // Room rejects a blocking query made inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        // The cursor is read directly, not copied first, with no cancellation signal.
        val c = dbQuery(db, q, false, null)
        try {
            val list = ArrayList<T>(c.count)
            while (c.moveToNext()) list.add(read(c))
            return list
        } finally {
            c.close()
            q.release()
        }
    }

    protected fun <T> adapter(sql: String, binder: (SupportSQLiteStatement, T) -> Unit) =
        object : EntityInsertionAdapter<T>(db) {
            override fun createQuery() = sql
            override fun bind(statement: SupportSQLiteStatement, entity: T) = binder(statement, entity)
        }

    /**
     * Any Number binds as a long, so 2.7 becomes 2; a Boolean or other object binds as its string
     * text.
     */
    private fun androidx.sqlite.db.SupportSQLiteProgram.bindValue(i: Int, a: Any?) = when (a) {
        null -> bindNull(i)
        is String -> bindString(i, a)
        is ByteArray -> bindBlob(i, a)
        is Number -> bindLong(i, a.toLong())
        else -> bindString(i, a.toString())
    }

    protected fun SupportSQLiteStatement.bindAll(vararg args: Any?) = args.forEachIndexed { i, a -> bindValue(i + 1, a) }

    protected fun Cursor.int(name: String) = getInt(getColumnIndexOrThrow(name))
    protected fun Cursor.long(name: String) = getLong(getColumnIndexOrThrow(name))
    /**
     * getColumnIndexOrThrow throws for a column the query lacks; SQL NULL reads as null.
     */
    protected fun Cursor.text(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
}

class PackageStore(db: RoomDatabase) : StoreBase(db) {
    /**
     * INSERT OR REPLACE replaces a row whose unique key clashes. An id of 0 or less binds as NULL,
     * marking a new row. Values bind in the same order as the 20 columns.
     */
    private val upsert = adapter<ItemRefBase>(
        "INSERT OR REPLACE INTO `packages` (`id`,`package_name`,`class_name`,`user_serial`,`flags`,`rank`,`version_code`," +
            "`first_install_time`,`load_time`,`update_time`,`hidden_slot`,`custom_order`,`category`,`label_key`,`label`," +
            "`sort_label`,`shortcut_id`,`shortcut_extra`,`icon`,`icon_version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    ) { st, e ->
        st.bindAll(
            e.id.takeIf { it > 0 }, e.componentName.packageName, e.componentName.className, e.userSerial, e.flags, e.rank,
            e.versionCode, e.firstInstallTime, e.loadTime, e.updateTime, e.hiddenSlot, e.customOrder, e.category,
            e.labelKey, e.label, e.sortLabel, e.shortcutId, e.shortcutExtra, e.iconData, e.iconVersion
        )
    }

    /**
     * Returns the row id of the inserted or replacing row.
     */
    fun insertItem(item: ItemRef): Long = write { upsert.insertAndReturnId(item) }

    fun updateItem(item: SlotInfo) = write { upsert.insert(item) }

    /**
     * Upserts every item in one transaction; rows missing from the list stay.
     */
    fun replaceAll(items: List<ItemRef>) = write { upsert.insert(items) }

    fun clear() = exec("DELETE FROM `packages`")

    fun deleteSlots(ids: List<Int>) = deleteIds("packages", ids)

    fun getAll(): List<SlotInfo> = query("SELECT * FROM `packages` ORDER BY id") { read(it, ::SlotInfo) }

    /**
     * The first matching row, or null if none matches.
     */
    fun getWidgetInfo(packageName: String, className: String, user: Long): ItemRef? = query(
        "SELECT * FROM `packages` WHERE package_name = ? AND class_name = ? AND user_serial = ? LIMIT 1",
        packageName, className, user
    ) { read(it, ::ItemRef) }.firstOrNull()

    /**
     * Columns are read by name, so their order in SELECT * does not matter; a null package or
     * class name makes !! throw.
     */
    private fun <T : ItemRefBase> read(
        c: Cursor,
        create: (Int, String, String, Long, Int, Int, Long, Long, Long, Long, Int, Int, Long, Int) -> T
    ): T = create(
        c.int("id"), c.text("package_name")!!, c.text("class_name")!!, c.long("user_serial"), c.int("flags"), c.int("rank"),
        c.long("version_code"), c.long("first_install_time"), c.long("load_time"), c.long("update_time"),
        c.int("hidden_slot"), c.int("custom_order"), c.long("category"), c.int("label_key")
    ).apply {
        label = c.text("label")
        sortLabel = c.text("sort_label")
        shortcutId = c.text("shortcut_id")
        shortcutExtra = c.text("shortcut_extra")
        iconData = c.getColumnIndexOrThrow("icon").let { if (c.isNull(it)) null else c.getBlob(it) }
        // A NULL icon_version reads as 0.
        iconVersion = c.int("icon_version")
    }
}

class FolderStore(db: RoomDatabase) : StoreBase(db) {
    private val upsert = adapter<FolderRefBase>(
        "INSERT OR REPLACE INTO `folders` (`id`,`title`,`flags`,`rank`) VALUES (?,?,?,?)"
    ) { st, f -> st.bindAll(f.id.takeIf { it > 0 }, f.title, f.flags, f.rank) }

    fun getAll(): List<FolderInfo> =
        query("SELECT * FROM `folders` ORDER BY id") { FolderInfo(it.int("id"), it.text("title") ?: "", it.int("flags"), it.int("rank")) }

    fun insertFolder(folder: FolderRef): Long = write { upsert.insertAndReturnId(folder) }

    fun updateFolder(folder: FolderInfo) = write { upsert.insert(folder) }

    fun clear() = exec("DELETE FROM `folders`")

    fun deleteFolders(ids: List<Int>) = deleteIds("folders", ids)
}

class WidgetStore(db: RoomDatabase) : StoreBase(db) {
    private val upsert = adapter<WidgetInfo>(
        "INSERT OR REPLACE INTO `widgets` (`id`,`app_widget_id`,`package_name`,`class_name`,`user_serial`,`rank`) VALUES (?,?,?,?,?,?)"
    ) { st, w -> st.bindAll(w.id.takeIf { it > 0 }, w.appWidgetId, w.provider.packageName, w.provider.className, w.userSerial, w.rank) }

    fun getAll(): List<WidgetInfo> = query("SELECT * FROM `widgets` ORDER BY id") {
        // A null package or class name makes !! throw.
        WidgetInfo(it.int("id"), it.int("app_widget_id"), ComponentName(it.text("package_name")!!, it.text("class_name")!!), it.long("user_serial"), it.int("rank"))
    }

    fun insertWidget(widget: WidgetInfo): Long = write { upsert.insertAndReturnId(widget) }

    fun clear() = exec("DELETE FROM `widgets`")

    fun deleteWidgets(ids: List<Int>) = deleteIds("widgets", ids)
}

class WorldStore(db: RoomDatabase) : StoreBase(db) {
    fun clear() = exec("DELETE FROM `world`")

    /**
     * Removes only rows matching both the id and the type.
     */
    fun removeWorld(id: Int, type: Int) = exec("DELETE FROM `world` WHERE item_id = ? AND item_type = ?", id, type)
}

class LogStore(db: RoomDatabase) : StoreBase(db) {
    /**
     * The timestamp is wall-clock milliseconds at the time of the write.
     */
    fun write(channelId: Long, code: Int) =
        exec("INSERT INTO `log` (`channel_id`,`code`,`timestamp`) VALUES (?,?,?)", channelId, code, System.currentTimeMillis())
}

class CacheEntry(@JvmField val key: String)

class CacheStore(db: RoomDatabase) : StoreBase(db) {
    /**
     * Column 0 is the only column selected.
     */
    fun loadItems(): List<CacheEntry> = query("SELECT `key` FROM `cache`") { CacheEntry(it.getString(0)) }
}

/**
 * Declares no members.
 */
class SaveStore
class ProfileStore
class SettingsStore
class ScreenshotStore
class MetaStore
class PlayerStore
class BackupStore
