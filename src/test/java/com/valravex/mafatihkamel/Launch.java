package com.valravex.mafatihkamel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: a fresh install started as the launcher starts it, and the screens that it opens. */
final class Launch {
    /**
     * The app's copy of its database; deleting it makes the next start copy it again.
     */
    static final File DATABASE = new File("/data/data/com.valravex.mafatihkamel/databases/mafatihdb-v4.db");

    private Launch() {
    }

    /** A new process on a fresh install: the splash, then after 3 s the category grid. */
    static FirstListActivity grid() throws Exception {
        freshDatabase();
        // The PTAManager singleton is cleared by reflection, so each grid sets up ads as a new
        // process would.
        Field instance = PTAManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // flag is static and would otherwise keep its value from an earlier launch in the same
        // JVM.
        FirstListActivity.flag = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash starts the grid after a 3 s delay, and idling the main looper runs it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(FirstListActivity.class);
    }

    /** Removes the copy of the database that an earlier run left, so that the app copies it anew. */
    static void freshDatabase() {
        DATABASE.getParentFile().mkdirs();
        DATABASE.delete();
    }

    /** Builds the screen that the app asked to start last, and checks that it is the expected one. */
    static <T extends Activity> T next(Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The reading page of item {@code row} of the first category, opened from the grid. */
    static SuraPage page(int row) throws Exception {
        tap(grid(), 0);
        tap(next(ListActivity.class), row);
        return next(SuraPage.class);
    }

    /** Taps row {@code position} of the screen's grid or list, partitionListView. */
    static void tap(Activity screen, int position) {
        tap((AdapterView<?>) screen.findViewById(R.id.partitionListView), position);
    }

    static void tap(AdapterView<?> list, int position) {
        // The id passed equals the position, as FirstListAdapter.getItemId returns.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
