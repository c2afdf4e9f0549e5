package dralalio.launcher.savesystem;

import app.carousel.BackupStore;
import app.carousel.BaseDatabase;
import app.carousel.BaseValueDecoder;
import app.carousel.CacheStore;
import app.carousel.LogStore;
import app.carousel.MetaStore;
import app.carousel.PlayerStore;
import app.carousel.ProfileStore;
import app.carousel.SaveStore;
import app.carousel.ScreenshotStore;
import app.carousel.SettingsStore;
import app.carousel.WorldStore;

/**
 * Subclasses supply each store; the getters are abstract so callers stay independent of the
 * storage backend.
 */
public abstract class Database extends BaseDatabase {

    public abstract SaveStore getSaveStore();
    public abstract ProfileStore getProfileStore();
    public abstract SettingsStore getSettingsStore();
    /**
     * The slot store is typed as BaseValueDecoder, not a dedicated store type, so callers see only
     * the decoder API.
     */
    public abstract BaseValueDecoder getSlotStore();
    public abstract ScreenshotStore getScreenshotStore();
    public abstract MetaStore getMetaStore();
    public abstract WorldStore getWorldStore();
    public abstract PlayerStore getPlayerStore();
    public abstract BackupStore getBackupStore();
    public abstract LogStore getLogStore();
    public abstract CacheStore getCacheStore();

}
