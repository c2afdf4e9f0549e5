package dralalio.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its manifest and opens one activity, printing what the screen shows.
 * Not part of the plain test run; start it with
 * mvn -B test -Dtest=ActivityRunner -Drun.activity=CLASS [-Drun.extras=k=v,...] [-Drun.install=pkg:Label,...] [-Drun.click=TEXT]
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityRunner {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        for (String entry : System.getProperty("run.install", "").split(",")) {
            if (entry.isEmpty()) continue;
            String[] parts = entry.split(":", 2);
            PackageInfo info = new PackageInfo();
            info.packageName = parts[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = parts[0];
            info.applicationInfo.nonLocalizedLabel = parts.length > 1 ? parts[1] : parts[0];
            shadowOf(app.getPackageManager()).installPackage(info);
            System.out.println("== installed package: " + parts[0]);
        }
        Intent intent = new Intent().setComponent(new ComponentName(app, System.getProperty("run.activity")));
        for (String extra : System.getProperty("run.extras", "").split(",")) {
            if (!extra.isEmpty()) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        print(controller.get());
        String click = System.getProperty("run.click");
        if (click != null) {
            View button = find(controller.get().getWindow().getDecorView(), click);
            System.out.println("== click \"" + click + "\": " + (button != null && button.performClick()));
            shadowOf(Looper.getMainLooper()).idle();
            print(controller.get());
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen of " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.getLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) System.out.println("== started: " + started);
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i), indent);
        }
    }

    private static View find(View view, String text) {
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
