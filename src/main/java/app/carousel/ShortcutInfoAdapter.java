/*
 * Wraps a platform ShortcutInfo as a ShortcutInfoSource. Most getters forward straight to the
 * wrapped shortcut. The user serial number comes from the owner's user cache, the icon from the
 * IconFactory, and the key from the interface's default implementation. getIntents and isHidden
 * return fixed values, and null categories become an empty set.
 */
package app.carousel;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;

import java.util.Set;

/**
 * Adapts a ShortcutInfo to the ShortcutInfoSource contract.
 */
public final class ShortcutInfoAdapter implements ShortcutInfoSource
{
    public final ShortcutOwner owner;

    public final IconFactory iconFactory;

    public final ShortcutInfo shortcut;

    // Constructor parameter order: owner first, then factory, then shortcut
    public ShortcutInfoAdapter(ShortcutOwner owner,
        IconFactory iconFactory,
        ShortcutInfo shortcut) {
        this.owner = owner;
        this.iconFactory = iconFactory;
        this.shortcut = shortcut;
    }

    @Override
    public long getUserSerialNumber() {
        // The shortcut's UserHandle is mapped to its serial number through the owner's user cache.
        return owner.userCache.getSerialNumberForUser(shortcut.getUserHandle());
    }

    @Override
    public int getRank() {
        return shortcut.getRank();
    }

    @Override
    public boolean isDeclaredInManifest() {
        return shortcut.isDeclaredInManifest();
    }

    @Override
    public CharSequence getShortLabel() {
        return shortcut.getShortLabel();
    }

    @Override
    public Set<String> getCategories() {
        Set<String> result = shortcut.getCategories();
        // ShortcutInfo.getCategories may return null, so it is replaced with an immutable empty
        // set and callers can iterate without a null check.
        return result != null ? result : java.util.Collections.emptySet();
    }

    @Override
    public CharSequence getLongLabel() {
        return shortcut.getLongLabel();
    }

    @Override
    public long getLastChangedTimestamp() {
        return shortcut.getLastChangedTimestamp();
    }

    @Override
    public Intent[] getIntents() {
        // This is an empty array for every shortcut, whatever intents the wrapped ShortcutInfo
        // holds.
        return new Intent[0];
    }

    @Override
    public CharSequence getDisabledMessage() {
        return shortcut.getDisabledMessage();
    }

    @Override
    public boolean isHidden() {
        // Every wrapped shortcut is reported as not hidden.
        return false;
    }

    @Override
    public String getPackageName() {
        return shortcut.getPackage();
    }

    @Override
    public Drawable getIcon(int iconSizePref) {
        // The size preference is passed to the factory unchanged, together with the whole
        // ShortcutInfo.
        return iconFactory.getDrawable(shortcut, iconSizePref);
    }

    @Override
    public boolean isEnabled() {
        return shortcut.isEnabled();
    }

    @Override
    public String getId() {
        return shortcut.getId();
    }

    @Override
    public boolean isPinned() {
        return shortcut.isPinned();
    }

    @Override
    public ComponentName getActivity() {
        return shortcut.getActivity();
    }

    @Override
    public String getKey() {
        // The key is computed by the interface's DefaultImpls from this adapter.
        return ShortcutInfoSource.DefaultImpls.getKey(this);
    }

    @Override
    public boolean isDynamic() {
        return shortcut.isDynamic();
    }
}
