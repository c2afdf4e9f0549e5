package app.carousel;

public final class ShortcutOwner {
    public final UserCache userCache;

    /**
     * Holds the user cache, fixed at construction.
     */
    public ShortcutOwner(UserCache userCache) {
        this.userCache = userCache;
    }
}
