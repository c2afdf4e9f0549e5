/*
 * Binds one icon pack row. Given the row view as its second argument, it sets the row text to the
 * pack label and starts a LoadIconTask in the activity's coroutine scope to fill the icon view.
 * The first argument is ignored.
 */
package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class IconPackItemBinder extends Lambda implements Function2 {

    public final CharSequence $label;
    public final ApplyIconPackActivity this$0;
    public final ApplicationInfo $applicationInfo;

    public IconPackItemBinder(CharSequence label, ApplyIconPackActivity activity, ApplicationInfo applicationInfo) {
        super(2);
        this.$label = label;
        this.this$0 = activity;
        this.$applicationInfo = applicationInfo;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The view must contain both the icon and the content text ids. If the text id is missing,
        // findViewById returns null and setText throws.
        View view = (View) p2;
        AppCompatImageView imageView = (AppCompatImageView) view.findViewById(dralalio.launcher.R.id.icon_image_view);
        ((TextView) view.findViewById(dralalio.launcher.R.id.content_text_view)).setText(this.$label);
        ApplyIconPackActivity activity = this.this$0;
        // loads the icon asynchronously in the activity's scope
        BuildersKt.launch(activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadIconTask(imageView, this.$applicationInfo, activity));
        return Unit.INSTANCE;
    }
}
