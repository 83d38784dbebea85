/*
 * Walks the app from its launcher entry through each screen that finishes and hands off to
 * another, and prints the visible views of every screen it reaches. Each pass builds the activity
 * from the current intent and takes it to the visible state only if it did not finish in onCreate.
 * It then drains the main looper, prints the view tree and follows the next started intent. The
 * walk ends at the first screen that stays open.
 */
package com.mibevio.klaten;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The host's part: starts the manifest's launcher activity and prints the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mibevio.ska");
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            Activity activity = controller.get();
            if (!activity.isFinishing()) controller.start().postCreate(null).resume().visible();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + cls.getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            // A screen that stays open ends the loop with null, and so does a finishing screen
            // that started nothing.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children are still walked
        // one level deeper.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
