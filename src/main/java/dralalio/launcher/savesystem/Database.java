/*
 * Declares the app's Room database as an abstract class whose thirteen abstract getters each
 * return one store object. Callers fetch the store they need from an instance and run their reads
 * and writes through it, so every table access passes through one of these getters.
 */
package dralalio.launcher.savesystem;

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

import androidx.room.RoomDatabase;

/**
 * No getter has a body here, so a concrete subclass must supply every one before an instance can
 * exist; each store type comes from the app.carousel package.
 */
public abstract class Database extends RoomDatabase {

    public abstract SaveStore getSaveStore();
    public abstract ProfileStore getProfileStore();
    public abstract SettingsStore getSettingsStore();
    /**
     * The slot store holds the package rows the model's slots are built from.
     */
    public abstract PackageStore getPackageStore();
    public abstract ScreenshotStore getScreenshotStore();
    public abstract MetaStore getMetaStore();
    public abstract WorldStore getWorldStore();
    public abstract PlayerStore getPlayerStore();
    public abstract BackupStore getBackupStore();
    public abstract LogStore getLogStore();
    public abstract CacheStore getCacheStore();
    public abstract FolderStore getFolderStore();
    public abstract WidgetStore getWidgetStore();

}
