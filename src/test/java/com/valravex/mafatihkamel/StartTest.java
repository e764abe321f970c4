/*
 * Starts the app the way the launcher does and checks that the category grid comes up after the
 * splash. The test takes the launch intent from the package manager, builds whatever activity it
 * names, and lets 3 s of main-looper time pass so the splash finishes and starts the next screen.
 * It then builds that screen from the started intent. The printed screen and category names give
 * the start command visible output alongside the assertions.
 */
package com.valravex.mafatihkamel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start, with Robolectric as its host: the system's part (the app's data folder, the launcher's
 * intent) and no more. README's start command runs it; it is also the test of the start and the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsTheCategoryGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File("/data/data/" + app.getPackageName()).mkdirs();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the intent's component, so the test follows the manifest
        // instead of naming the splash. asSubclass throws if that class is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Setting up the first activity has by now created the App instance, and both fonts are
        // loaded.
        assertTrue(app instanceof App);
        assertNotNull(App.quranFont);
        assertNotNull(App.translateFont);

        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();

        GridView grid = screen.findViewById(R.id.partitionListView);
        // Reads each cell through the adapter, as BrowseTest.rows does for lists.
        String[] names = new String[grid.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.suraItem)).getText().toString();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Categories: " + String.join(" | ", names));
        assertEquals(FirstListActivity.class, screen.getClass());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.search).getVisibility());
        // On the main screen the ads button shows the ad image, where inner screens show back_btn.
        assertEquals(R.drawable.ad, shadowOf(((ImageView) screen.findViewById(R.id.ads)).getDrawable()).getCreatedFromResId());
        assertArrayEquals(new String[] {"ادعیه", "زیارات", "تعقیبات نماز"}, names);
    }
}
