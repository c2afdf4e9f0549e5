/*
 * Two-argument callback that ignores its view and writes its boolean second argument under a fixed
 * key for the holder's shortcut through ShortcutPreferences.
 */
package app.carousel;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the "exclude conversations from batch" setting.
 */
public final class ExcludeConversationsAction extends Lambda implements Function2
{
    public ExcludeConversationsAction(ShortcutHolder holder) {
        super(2);
        this.holder = holder;
    }

    public final ShortcutHolder holder;

    @Override
    public Object invoke(Object o, Object obj) {
        // The view is never used; the cast still throws if the first argument is not a View.
        View view = (View) o;
        ShortcutPreferences.setBoolean(
                this.holder.shortcut,
                "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH",
                (boolean) obj);
        return Unit.INSTANCE;
    }
}
