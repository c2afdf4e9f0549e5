/*
 * Click handler that opens a link from string resources in a view intent, carrying the anchor
 * view's screen bounds and launch animation when available. A missing handler app and other launch
 * failures go to ErrorReporter instead of escaping.
 */
package app.carousel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TelegramLinkAction extends Lambda implements Function2 {
    public final SelectionSheet<Item>.Builder builder;
    public final View anchorView;

    public TelegramLinkAction(SelectionSheet<Item>.Builder builder, View anchorView) {
        super(2);
        this.builder = builder;
        this.anchorView = anchorView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ((Boolean) obj2).booleanValue();
        Context context = builder.context;
        // The link is read from resources on each click, so it follows the current configuration's
        // resources.
        String string = context.getString(R.string.telegram_news_group_link);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(string));
        // A new task, as the context is not an activity
        LauncherUtils.prepareLaunchIntent(intent, true);
        // Without an anchor no source bounds are set, and the receiving app gets null bounds.
        intent.setSourceBounds(anchorView == null ? null : ViewUtils.getViewBounds(anchorView));
        ViewAnimations animHelper = ViewAnimations.INSTANCE;
        // Falls back to the context's default options when the anchor yields no animation options,
        // including when the anchor is null.
        Bundle options = animHelper.getOptions(anchorView);
        if (options == null) {
            options = animHelper.getDefaultOptions(context);
        }
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException unused) {
            // This catch must stay before the general Exception catch, which would otherwise also
            // take ActivityNotFoundException.
            ErrorReporter.report(context, R.string.error_app_not_available, context, 0, null, null);
        } catch (Exception e) {
            ErrorReporter.report(context, R.string.error_unknown, context, 0, e, null);
        }
        // The Function2 contract needs a return value, so Unit is returned on every path.
        return Unit.INSTANCE;
    }
}
