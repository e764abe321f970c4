/*
 * Exercises the shared toolbar and right-hand drawer, the main screen's back handling and rating
 * dialog, the ad calls, and the first-run clean-up. Ad requests are observed only through log
 * lines under the "TapsellPlus" tag and through the AppBrainBanner views placed in each screen's
 * Banner container. Timed behaviour is driven by idling the main looper by fixed amounts: 3 s
 * between back presses and 16 ms frames for the drawer. After every test, the leftover folder and
 * its file are deleted.
 */
package com.valravex.mafatihkamel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.appbrain.AppBrainBanner;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 10, 11, 12 and 14: toolbar and drawer, leaving the main screen, ads and the first run. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    static final File LEFTOVER = new File("/sdcard/com.valravex.mafatihkamel");

    @After
    public void removeLeftover() {
        // The file is deleted first because File.delete removes a folder only when it is empty.
        new File(LEFTOVER, "old.txt").delete();
        LEFTOVER.delete();
    }

    static boolean tapsellLogged(String call) {
        // Matches log lines under TapsellPlus whose message starts with call, so "showAd" does not
        // also match "showBannerAd".
        return ShadowLog.getLogsForTag("TapsellPlus").stream().anyMatch(log -> log.msg.startsWith(call));
    }

    /** Runs the drawer's slide to its end, as the frames that a device draws would. */
    static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms add up to about 960 ms, and computeScroll after each frame moves the
        // drawer one step further towards open or closed.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * Grid cell 1 leads to ListActivity, a screen with the inner toolbar.
     */
    static ListActivity inner() throws Exception {
        Launch.tap(Launch.grid(), 1);
        return Launch.next(ListActivity.class);
    }

    static Dialog ratingDialog(FirstListActivity grid) {
        // The first back shows the exit hint. Once 3 s have passed it no longer counts, so the
        // next back shows the rating dialog instead of leaving.
        grid.onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        grid.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static void assertNoNewDialog(FirstListActivity grid, Dialog last) {
        // Three more back presses, each after the 3 s window, bring no further dialog: the latest
        // dialog is still the rated one, and it is closed.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            grid.onBackPressed();
        }
        assertSame(last, ShadowDialog.getLatestDialog());
        assertFalse(last.isShowing());
    }

    @Test
    public void navigationButtonTogglesTheDrawerAndBackClosesItFirst() throws Exception {
        ListActivity list = inner();
        DrawerLayout drawer = list.findViewById(R.id.mDrawer_layout);
        // mNavigation opens the right drawer when it is closed and closes it when it is open.
        // settle runs each slide to its end before the state is read.
        list.findViewById(R.id.mNavigation).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        list.findViewById(R.id.mNavigation).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        list.findViewById(R.id.mNavigation).performClick();
        settle(drawer);
        // With the drawer open, back closes the drawer and leaves the activity running; only the
        // next back finishes it.
        list.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void adButtonAsksForAnInterstitialOnTheMainScreenAndGoesBackElsewhere() throws Exception {
        FirstListActivity grid = Launch.grid();
        ShadowLog.clear();
        // On the grid, the ads button asks for an interstitial and the screen stays. On an inner
        // screen the same button, shown as back, finishes the activity.
        grid.findViewById(R.id.ads).performClick();
        assertTrue(tapsellLogged("showAd"));
        assertFalse(grid.isFinishing());

        ListActivity list = inner();
        list.findViewById(R.id.ads).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void fiveStarsOpenTheStorePageAndTheDialogAsksNoMore() throws Exception {
        FirstListActivity grid = Launch.grid();
        Dialog dialog = ratingDialog(grid);
        // Reaching the dialog leaves "show" at 3 in FirstListActivity.sp.
        assertEquals(3, FirstListActivity.sp.getInt("show", 0));
        ((RatingBar) dialog.findViewById(R.id.ratee)).setRating(5);
        // Five stars start a view intent for the store page whose id is this package.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("?id=com.valravex.mafatihkamel"));
        assertNoNewDialog(grid, dialog);
    }

    @Test
    public void otherRatingsThankTheUserAndTheDialogAsksNoMore() throws Exception {
        FirstListActivity grid = Launch.grid();
        Dialog dialog = ratingDialog(grid);
        ((RatingBar) dialog.findViewById(R.id.ratee)).setRating(3);
        // A rating of 3 shows the thank-you toast and starts no activity.
        assertEquals("نظر شما با موفقیت ثبت شد", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNoNewDialog(grid, dialog);
    }

    @Test
    public void firstBackShowsTheHintAndASecondWithinThreeSecondsLeaves() throws Exception {
        FirstListActivity grid = Launch.grid();
        grid.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The hint is looked up as a view in the window's decor view, by txtCustomToast.
        TextView hint = grid.getWindow().getDecorView().findViewById(R.id.txtCustomToast);
        assertEquals(grid.getString(R.string.txtTwoStepForExitApp), hint.getText().toString());
        assertFalse(grid.isFinishing());
        // Two seconds later is still inside the 3 s window, so the second back finishes the screen
        // and no dialog appears.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void everyScreenGetsTheBannerAndInterstitialsFallBackToNothing() throws Exception {
        ShadowLog.clear();
        FirstListActivity grid = Launch.grid();
        Launch.tap(grid, 1);
        ListActivity list = Launch.next(ListActivity.class);
        Launch.tap(list, 0);
        SubListActivity sub = Launch.next(SubListActivity.class);
        Launch.tap(sub, 0);
        // Tapping through the grid, a list and a sub list requests no interstitial. Building
        // SuraPage does request one.
        assertFalse(tapsellLogged("showAd"));
        SuraPage page = Launch.next(SuraPage.class);
        assertTrue(tapsellLogged("showAd"));
        grid.findViewById(R.id.search).performClick();
        SearchResult search = Launch.next(SearchResult.class);

        // Each screen's Banner holds exactly one AppBrainBanner, created with that screen as its
        // context.
        for (Activity screen : new Activity[] {grid, list, sub, page, search}) {
            ViewGroup banner = screen.findViewById(R.id.Banner);
            assertEquals(1, banner.getChildCount());
            assertEquals(AppBrainBanner.class, banner.getChildAt(0).getClass());
            assertSame(screen, banner.getChildAt(0).getContext());
        }
        assertTrue(tapsellLogged("showBannerAd"));
    }

    @Test
    public void aFailedPreloadLaterRunsNoEarlierCallersFallback() throws Exception {
        PTAManager manager = PTAManager.getInstance(Launch.grid());
        // An array cell lets the anonymous listener count calls, because a captured local must be
        // effectively final.
        int[] fallbacks = {0};
        // The method is private, so the test reaches it by reflection.
        Method show = PTAManager.class.getDeclaredMethod("showAppbrainInterstitialAd", PTAManager.IAppbrainInterstitialListener.class);
        show.setAccessible(true);
        show.invoke(manager, new PTAManager.IAppbrainInterstitialListener() {
            @Override
            public void onInterstitialAdClosed() {
            }

            @Override
            public void onInterstitialAdNotLoaded() {
                fallbacks[0]++;
            }
        });
        // The fallback runs once, within the call itself.
        assertEquals(1, fallbacks[0]);
        manager.initializePTAAds();
        // Initialising the ads later does not run the earlier listener's fallback again.
        assertEquals(1, fallbacks[0]);
    }

    @Test
    public void firstStartRemovesTheLeftoverFolderOnce() throws Exception {
        // The folder holds a file, so removing it also requires clearing its contents.
        LEFTOVER.mkdirs();
        assertTrue(new File(LEFTOVER, "old.txt").createNewFile());
        FirstListActivity grid = Launch.grid();
        assertFalse(LEFTOVER.exists());
        // The first run records turn_run as 1 in the checkPoint preferences.
        assertEquals(1, grid.getSharedPreferences("checkPoint", 0).getInt("turn_run", 0));

        // On a second start turn_run is already set, so a newly made folder is left in place.
        LEFTOVER.mkdirs();
        Launch.grid();
        assertTrue(LEFTOVER.exists());
    }
}
