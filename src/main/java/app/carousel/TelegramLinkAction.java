package app.carousel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;

/**
 * Click action that opens the news group link from resources in an external viewer.
 */
public final class TelegramLinkAction extends FunctionBase implements BinaryFunction {
    public final SelectionSheet<Item>.AlphaHolder alphaAttribute;
    public final View anchorView;

    public TelegramLinkAction(SelectionSheet<Item>.AlphaHolder alphaAttribute, View anchorView) {
        super(2);
        this.alphaAttribute = alphaAttribute;
        this.anchorView = anchorView;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ((Boolean) obj2).booleanValue();
        Context context = alphaAttribute.context;
        View view2 = anchorView;
        String string = context.getString(R.string.telegram_news_group_link);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(string));
        Helper.configure(intent, false, 1);
        // Source bounds are left null when there is no anchor view to animate from.
        intent.setSourceBounds(view2 == null ? null : ViewUtils.getViewBounds(view2));
        ViewAnimations animHelper = ViewAnimations.INSTANCE;
        Bundle options = animHelper.getOptions(view2);
        // Falls back to default launch options when none can be built from the anchor.
        if (options == null) {
            options = animHelper.getDefaultOptions(context);
        }
        try {
            context.startActivity(intent, options);
        } catch (ActivityNotFoundException unused) {
            Toasts.show(context, R.string.error_app_not_available, context, 0);
        } catch (Exception e) {
            ErrorReporter.report(context, R.string.error_unknown, context, 0, e, null);
        }
        return UnitResult.INSTANCE;
    }
}
