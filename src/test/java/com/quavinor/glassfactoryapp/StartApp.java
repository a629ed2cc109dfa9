package com.quavinor.glassfactoryapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here: the manifest's launcher activity, then the screen
 * that the splash opens; prints where it landed and the categories of the home grid. The README's
 * start command runs it; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        if (System.getProperty("factory.url") == null) {
            Api.server();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        System.out.println("started " + launcher);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("landed on " + home.getClass().getName());
        RecyclerView grid = home.findViewById(R.id.recycl);
        Api.await(() -> grid.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        if (grid.getAdapter() == null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.t1);
            TextView id = grid.getChildAt(i).findViewById(R.id.t2);
            System.out.println("category " + id.getText() + ": " + name.getText());
        }
    }
}
