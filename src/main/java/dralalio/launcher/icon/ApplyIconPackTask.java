package dralalio.launcher.icon;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import androidx.core.content.pm.PackageInfoCompat;

import app.carousel.BottomSheet;
import app.carousel.LauncherPreferences;
import common.ApplyOptions;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ApplyIconPackTask extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final ApplyOptions $loadingState;
    public final PackageInfo $pack;
    public final String $packageName;
    public final CharSequence $label;
    public Object scope;
    public final ApplyIconPackActivity this$0;

    /**
     * Each instance carries the pack chosen in the activity; the third argument of the super call
     * is the arity of the invoking method below.
     */
    public ApplyIconPackTask(ApplyOptions loadingState, String str, CharSequence charSequence, PackageInfo packageInfo, ApplyIconPackActivity applyIconPackActivity, Continuation<? super ApplyIconPackTask> continuation) {
        super(3, (Continuation) continuation);
        this.$loadingState = loadingState;
        this.$packageName = str;
        this.$label = charSequence;
        this.$pack = packageInfo;
        this.this$0 = applyIconPackActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BottomSheet itemScope = (BottomSheet) this.scope;
        // The loading flag is cleared before the preferences are written and the activity is left.
        this.$loadingState.finishOnDismiss = false;
        LauncherPreferences preferences = itemScope.launcher.preferences;
        String str = this.$packageName;
        String label = this.$label.toString();
        PackageInfo packageInfo = this.$pack;
        // Stays 0 only if the version-code branch is skipped, which the constant mask never
        // allows.
        long j = 0;
        // inlined default-argument mask; the version code is always used
        if ((8 & 4) == 0) {
            j = PackageInfoCompat.getLongVersionCode(packageInfo);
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
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A fresh task is built on every call, copying the captured values and taking the scope
        // and continuation from the arguments.
        ApplyIconPackTask applyIconPackTask = new ApplyIconPackTask(this.$loadingState, this.$packageName, this.$label, this.$pack, this.this$0, (Continuation) obj3);
        applyIconPackTask.scope = (BottomSheet) obj;
        Unit unit = Unit.INSTANCE;
        applyIconPackTask.invokeSuspend(unit);
        return unit;
    }
}
