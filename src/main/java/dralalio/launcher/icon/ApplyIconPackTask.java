package dralalio.launcher.icon;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import app.carousel.ItemScope;
import app.carousel.LauncherPreferences;
import app.carousel.LauncherScope;
import app.carousel.PackageInfoUtils;
import app.carousel.GNZkOWwRfJ9oENVz03;
import app.carousel.MoXRq0dZLOFOLvXN4S;
import app.carousel.STdcYjzntz3USM27qu4Q95bsSoa7z;
import app.carousel.TNIc3L9XX66OSKNgNkEyqe0QnZM;
import app.carousel.XDuCJuGd62jXwxbqFrjZD;
import app.carousel.ps3FND6DmMM83I4a0lK;

public final class ApplyIconPackTask extends XDuCJuGd62jXwxbqFrjZD implements TNIc3L9XX66OSKNgNkEyqe0QnZM {
    public final GNZkOWwRfJ9oENVz03 $loadingState;
    public final PackageInfo $pack;
    public final String $packageName;
    public final CharSequence $label;
    public Object scope;
    public final ApplyIconPackActivity this$0;

    /**
     * Each instance carries the pack chosen in the activity; the third argument of the super call
     * is the arity of the invoking method below.
     */
    public ApplyIconPackTask(GNZkOWwRfJ9oENVz03 loadingState, String str, CharSequence charSequence, PackageInfo packageInfo, ApplyIconPackActivity applyIconPackActivity, ps3FND6DmMM83I4a0lK<? super ApplyIconPackTask> continuation) {
        super(3, (ps3FND6DmMM83I4a0lK) continuation);
        this.$loadingState = loadingState;
        this.$packageName = str;
        this.$label = charSequence;
        this.$pack = packageInfo;
        this.this$0 = applyIconPackActivity;
    }

    @Override
    public final Object DmxcNgplaU2EcD0d(Object obj) {
        STdcYjzntz3USM27qu4Q95bsSoa7z.PcxhFhjCp9BDnUdXs(obj);
        LauncherScope itemScope = (ItemScope) this.scope;
        // The loading flag is cleared before the preferences are written and the activity is left.
        this.$loadingState.DmxcNgplaU2EcD0d = false;
        LauncherPreferences preferences = itemScope.launcher.preferences;
        String str = this.$packageName;
        String label = this.$label.toString();
        PackageInfo packageInfo = this.$pack;
        // Stays 0 only if the version-code branch is skipped, which the constant mask never
        // allows.
        long j = 0;
        // inlined default-argument mask; the version code is always used
        if ((8 & 4) == 0) {
            j = PackageInfoUtils.getVersionCode(packageInfo);
        }
        // Package, label and version are written in one editor, so a single apply() stores all
        // three together.
        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
        edit.putString("dralalio.launcher.key.ICON_PACK_PACKAGE", str);
        edit.putString("dralalio.launcher.key.ICON_PACK_LABEL", label);
        edit.putLong("dralalio.launcher.key.ICON_PACK_VERSION", j);
        // apply() writes to disk asynchronously, so finishing the activity right after does not
        // wait on storage.
        edit.apply();
        // Raised after the keys are stored, so whoever reads the flag sees the new pack values.
        preferences.setIconPackChanged(true);
        ApplyIconPackActivity applyIconPackActivity = this.this$0;
        // 268435456 is FLAG_ACTIVITY_NEW_TASK; the intent is limited to this app's own home screen
        // and fades out this activity.
        applyIconPackActivity.startActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").setPackage(applyIconPackActivity.getPackageName()).setFlags(268435456), ActivityOptions.makeCustomAnimation(applyIconPackActivity, 0, android.R.anim.fade_out).toBundle());
        this.this$0.finish();
        return MoXRq0dZLOFOLvXN4S.leL1b7wamjyy;
    }

    @Override
    public Object EGMAUjzbDKxaI4P2EZmUB0s0(Object obj, Object obj2, Object obj3) {
        // A fresh task is built on every call, copying the captured values and taking the scope
        // and continuation from the arguments.
        ApplyIconPackTask applyIconPackTask = new ApplyIconPackTask(this.$loadingState, this.$packageName, this.$label, this.$pack, this.this$0, (ps3FND6DmMM83I4a0lK) obj3);
        applyIconPackTask.scope = (ItemScope) obj;
        MoXRq0dZLOFOLvXN4S unit = MoXRq0dZLOFOLvXN4S.leL1b7wamjyy;
        applyIconPackTask.DmxcNgplaU2EcD0d(unit);
        return unit;
    }
}
