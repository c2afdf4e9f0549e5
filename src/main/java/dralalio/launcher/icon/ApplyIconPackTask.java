/*
 * Saves a chosen icon pack's package name, label and version code into the launcher preferences,
 * marks the icon pack as changed, then opens this app's home screen and closes the activity. The
 * class is a three-argument suspend lambda. invoke builds a fresh copy that carries the same
 * captured values, stores the first argument as the bottom sheet scope, and runs invokeSuspend at
 * once. invokeSuspend casts that scope to reach the launcher preferences, so the scope must be set
 * before it runs.
 */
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

    public ApplyIconPackTask(ApplyOptions loadingState, String packageName, CharSequence label, PackageInfo packageInfo, ApplyIconPackActivity activity, Continuation<? super ApplyIconPackTask> continuation) {
        super(3, (Continuation) continuation);
        this.$loadingState = loadingState;
        this.$packageName = packageName;
        this.$label = label;
        this.$pack = packageInfo;
        this.this$0 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BottomSheet itemScope = (BottomSheet) this.scope;
        // The flag on the shared loading state is cleared before any work, since this method
        // finishes the activity itself at its end.
        this.$loadingState.finishOnDismiss = false;
        LauncherPreferences preferences = itemScope.launcher.preferences;
        String label = this.$label.toString();
        // PackageInfoCompat merges versionCode and versionCodeMajor into one long on every API
        // level, so the stored version can be compared later as a single number.
        long versionCode = PackageInfoCompat.getLongVersionCode(this.$pack);
        // All three keys go through one editor, and apply() publishes them together to the
        // in-memory preferences before writing to disk in the background.
        SharedPreferences.Editor edit = preferences.sharedPreferences.edit();
        edit.putString("dralalio.launcher.key.ICON_PACK_PACKAGE", this.$packageName);
        edit.putString("dralalio.launcher.key.ICON_PACK_LABEL", label);
        edit.putLong("dralalio.launcher.key.ICON_PACK_VERSION", versionCode);
        edit.apply();
        // The changed flag is raised only after the new pack values are in place, so anything that
        // reacts to it reads the new package, label and version.
        preferences.setIconPackChanged(true);
        ApplyIconPackActivity activity = this.this$0;
        // The intent is limited to this app's own home screen and fades out this activity.
        activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(activity.getPackageName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), ActivityOptions.makeCustomAnimation(activity, 0, android.R.anim.fade_out).toBundle());
        // The activity is finished only after the home intent is sent, so its fade-out animation
        // has something to play on.
        this.this$0.finish();
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object sheet, Object view, Object continuation) {
        // Each call gets its own instance, so concurrent calls never share the scope field.
        ApplyIconPackTask task = new ApplyIconPackTask(this.$loadingState, this.$packageName, this.$label, this.$pack, this.this$0, (Continuation) continuation);
        task.scope = (BottomSheet) sheet;
        // Unit is not a failure result, so throwOnFailure lets the body run.
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
