package dralalio.launcher.icon;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.carousel.Kj8rXcewJykmyM5n4ZXgr9ze;
import app.carousel.MoXRq0dZLOFOLvXN4S;
import app.carousel.NGlNtchNuTGhdLoX0b8Q;
import app.carousel.aZ3jXiSc1T03;

public final class IconPackItemBinder extends Kj8rXcewJykmyM5n4ZXgr9ze implements NGlNtchNuTGhdLoX0b8Q {

    public final CharSequence $label;
    public final ApplyIconPackActivity this$0;
    public final ApplicationInfo $applicationInfo;

    public IconPackItemBinder(CharSequence charSequence, ApplyIconPackActivity applyIconPackActivity, ApplicationInfo applicationInfo) {
        super(2);
        this.$label = charSequence;
        this.this$0 = applyIconPackActivity;
        this.$applicationInfo = applicationInfo;
    }

    @Override
    public Object Qv3IbYQZaKr0SmF2KC(Object p1, Object p2) {
        View view = (View) p2;
        AppCompatImageView imageView = (AppCompatImageView) view.findViewById(dralalio.launcher.R.id.icon_image_view);
        ((TextView) view.findViewById(dralalio.launcher.R.id.content_text_view)).setText(this.$label);
        ApplyIconPackActivity activity = this.this$0;
        // loads the icon asynchronously in the activity's scope
        aZ3jXiSc1T03.PK6HuZsEcheBqSSfwSZQZVO496r(activity, null, 0, new LoadIconTask(imageView, this.$applicationInfo, activity, null), 3, null);
        return MoXRq0dZLOFOLvXN4S.leL1b7wamjyy;
    }
}
