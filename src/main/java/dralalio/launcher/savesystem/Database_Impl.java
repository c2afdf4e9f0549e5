package dralalio.launcher.savesystem;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.carousel.BackupStore;
import app.carousel.CacheStore;
import app.carousel.FolderStore;
import app.carousel.LogStore;
import app.carousel.MetaStore;
import app.carousel.PackageStore;
import app.carousel.PlayerStore;
import app.carousel.ProfileStore;
import app.carousel.SaveStore;
import app.carousel.ScreenshotStore;
import app.carousel.SettingsStore;
import app.carousel.WidgetStore;
import app.carousel.WorldStore;

public final class Database_Impl extends Database {
    /**
     * Must list every table in CREATE. Dropping, clearing and invalidation tracking all work from
     * this list.
     */
    private static final String[] TABLES = {"packages", "folders", "widgets", "world", "log", "cache", "Survey", "WorkTag", "Feed"};
    /**
     * IF NOT EXISTS lets createAllTables run against a file that already holds some of these
     * tables.
     */
    private static final String[] CREATE = {
        "CREATE TABLE IF NOT EXISTS `packages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user_serial` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `version_code` INTEGER NOT NULL, `first_install_time` INTEGER NOT NULL, `load_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `hidden_slot` INTEGER NOT NULL, `custom_order` INTEGER NOT NULL, `category` INTEGER NOT NULL, `label_key` INTEGER NOT NULL, `label` TEXT, `sort_label` TEXT, `shortcut_id` TEXT, `shortcut_extra` TEXT, `icon` BLOB, `icon_version` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `folders` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT NOT NULL, `flags` INTEGER NOT NULL, `rank` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `app_widget_id` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user_serial` INTEGER NOT NULL, `rank` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `world` (`item_type` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`item_type`, `item_id`))",
        "CREATE TABLE IF NOT EXISTS `log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `channel_id` INTEGER NOT NULL, `code` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `value` BLOB, PRIMARY KEY(`key`))",
        "CREATE TABLE IF NOT EXISTS `Survey` (`question_type` INTEGER NOT NULL, `question_reference` TEXT, `answer` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `time_zone_offset` INTEGER NOT NULL, `flags` INTEGER NOT NULL, PRIMARY KEY(`question_type`, `timestamp`))",
        "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`))",
        "CREATE TABLE IF NOT EXISTS `Feed` (`type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`, `item_type`))",
    };

    /**
     * Built once with the database, so each getter always returns the same store.
     */
    private final PackageStore packageStore = new PackageStore(this);
    private final FolderStore folderStore = new FolderStore(this);
    private final WidgetStore widgetStore = new WidgetStore(this);
    private final WorldStore worldStore = new WorldStore(this);
    private final LogStore logStore = new LogStore(this);
    private final CacheStore cacheStore = new CacheStore(this);
    private final SaveStore saveStore = new SaveStore();
    private final ProfileStore profileStore = new ProfileStore();
    private final SettingsStore settingsStore = new SettingsStore();
    private final ScreenshotStore screenshotStore = new ScreenshotStore();
    private final MetaStore metaStore = new MetaStore();
    private final PlayerStore playerStore = new PlayerStore();
    private final BackupStore backupStore = new BackupStore();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1. Room records the identity hash in the file and refuses to open a file whose
        // hash differs, so change the hash together with any table change.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Runs in statement order on a new database. A failing statement aborts creation.
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks added on the builder run after every table exists.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before the invalidation tracker starts, because the
                // tracker uses it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Every schema passes. No column check runs when the database opens.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "launcher-schema-1", "launcher-schema-1");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views. All nine tables are tracked for invalidation.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because clearing blocks on disk writes.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so either every table is emptied or none is.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back when a delete throws before
            // setTransactionSuccessful.
            endTransaction();
        }
    }

    @Override public PackageStore getPackageStore() { return packageStore; }
    @Override public FolderStore getFolderStore() { return folderStore; }
    @Override public WidgetStore getWidgetStore() { return widgetStore; }
    @Override public WorldStore getWorldStore() { return worldStore; }
    @Override public LogStore getLogStore() { return logStore; }
    @Override public CacheStore getCacheStore() { return cacheStore; }
    @Override public SaveStore getSaveStore() { return saveStore; }
    @Override public ProfileStore getProfileStore() { return profileStore; }
    @Override public SettingsStore getSettingsStore() { return settingsStore; }
    @Override public ScreenshotStore getScreenshotStore() { return screenshotStore; }
    @Override public MetaStore getMetaStore() { return metaStore; }
    @Override public PlayerStore getPlayerStore() { return playerStore; }
    @Override public BackupStore getBackupStore() { return backupStore; }
}
