package dralalio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Process;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its manifest and opens one activity, printing what the screen shows.
 * Not part of the plain test run; start it with
 * mvn -B test -Dtest=ActivityRunner -Drun.activity=CLASS [-Drun.extras=k=v,...] [-Drun.install=pkg:Label[:category],...] [-Drun.click=TEXT]
 * Each installed package has a launcher activity; the category is ApplicationInfo's (1 is audio).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRunner {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        for (String entry : System.getProperty("run.install", "").split(",")) {
            if (entry.isEmpty()) continue;
            // At most three parts: a label may not hold a colon, but a missing label defaults to
            // the package name and a missing category to -1.
            String[] parts = entry.split(":", 3);
            installLauncherActivity(app, parts[0], parts.length > 1 ? parts[1] : parts[0], 0, parts.length > 2 ? Integer.parseInt(parts[2]) : -1);
            System.out.println("== installed package: " + parts[0]);
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, System.getProperty("run.activity")));
        for (String extra : System.getProperty("run.extras", "").split(",")) {
            // Only the first '=' splits, so a value may itself contain '='.
            if (!extra.isEmpty()) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume before anything is printed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        awaitHome(controller.get());
        print(controller.get());
        String click = System.getProperty("run.click");
        if (click != null) {
            View button = find(controller.get().getWindow().getDecorView(), click);
            // Prints false when no TextView has exactly this text or performClick reports nothing
            // handled it.
            System.out.println("== click \"" + click + "\": " + (button != null && button.performClick()));
            // Idling lets work posted by the click run before the screen is printed again.
            shadowOf(Looper.getMainLooper()).idle();
            print(controller.get());
        }
    }

    /** Idles the main looper until the home has its model, which it loads off the main thread. */
    public static void awaitHome(Activity activity) throws InterruptedException {
        // Waits at most 500 × 10 ms = 5 s for the model; activities other than HomeActivity skip
        // straight to the final idle.
        for (int i = 0; i < 500 && activity instanceof HomeActivity && ((HomeActivity) activity).getScreen().getModel() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs work posted after the model arrived.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's Paint has no glyphs, so LauncherActivityInfo would take every label for an
     * invisible one and give the package name; robolectric.properties names this shadow.
     */
    @Implements(Paint.class)
    public static class GlyphPaint extends ShadowPaint {
        @Implementation
        protected boolean hasGlyph(String text) {
            return true;
        }
    }

    /** Installs the package with one launcher activity, as the system's LauncherApps lists it. */
    public static LauncherActivityInfo installLauncherActivity(Context context, String pkg, String label, int flags, int category) throws Exception {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        app.flags = flags;
        app.category = category;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = app;
        activity.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        // The package manager must know the package too, not only LauncherApps.
        shadowOf(context.getPackageManager()).installPackage(info);
        // LauncherActivityInfo has no public constructor, so it is built by reflection from the
        // platform's hidden internal class, with no incremental state.
        Class<?> internal = Class.forName("android.content.pm.LauncherActivityInfoInternal");
        Object data = internal.getConstructor(ActivityInfo.class, Class.forName("android.content.pm.IncrementalStatesInfo"), UserHandle.class)
                .newInstance(activity, null, Process.myUserHandle());
        java.lang.reflect.Constructor<LauncherActivityInfo> create = LauncherActivityInfo.class.getDeclaredConstructor(Context.class, internal);
        create.setAccessible(true);
        LauncherActivityInfo launcherActivity = create.newInstance(context, data);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherActivity);
        return launcherActivity;
    }

    private static void print(Activity activity) {
        System.out.println("== screen of " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) System.out.println("== started: " + started);
    }

    private static void printTexts(View view, String indent) {
        // Hidden or gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static View find(View view, String text) {
        // contentEquals matches the exact text, styled or not; unlike printTexts, this search
        // ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
