/*
 * Drives the reading page's zoom buttons, its bookmark button and the search screen, and reads
 * sizes, icons and toasts back through Robolectric shadows. Zoom and bookmark state live in the
 * "checkPoint" shared preferences, which Launch.grid does not clear, so a page opened later in the
 * same test sees what an earlier page stored. Launch.page reaches a page from the grid through the
 * first category's list. Search reaches it from SearchResult, whose rows open SuraPage with a
 * SearchIntoSuraPage adapter.
 */
package com.valravex.mafatihkamel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 8 and 9: zoom, bookmark and search. */
@RunWith(RobolectricTestRunner.class)
public class ReadingToolsTest {

    /**
     * Measures row 1's verse view, built fresh from the adapter, so the size reflects the zoom in
     * force at the time of the call.
     */
    static float verseSize(SuraPage page) {
        ListView verses = page.findViewById(R.id.verseListView);
        return ((TextView) verses.getAdapter().getView(1, null, verses).findViewById(R.id.verse)).getTextSize();
    }

    /**
     * Reads the latest toast's text through the R.id.text child of its view.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /**
     * Returns the resource id that the checkPoint button's current image was created from, which
     * tells bookmark_full from bookmark_empty.
     */
    static int icon(SuraPage page) {
        return shadowOf(((ImageView) page.findViewById(R.id.checkPoint)).getDrawable()).getCreatedFromResId();
    }

    /** On a density 3 screen the 20dp verse size is 60 px, and each zoom step of 2 adds 6 px. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void zoomInChangesTheSizeAndTheNextPageKeepsIt() throws Exception {
        SuraPage page = Launch.page(1);
        float size = verseSize(page);
        assertEquals(60, size, 0.01);
        // One zoomIn adds 2 to the stored zoom and 6 px to the text, so 60 becomes 66.
        page.findViewById(R.id.zoomIn).performClick();
        assertEquals(size + 6, verseSize(page), 0.01);
        SharedPreferences sh = page.getSharedPreferences("checkPoint", 0);
        assertEquals(2, sh.getInt("zoom", 0));
        page.findViewById(R.id.zoomOut).performClick();
        assertEquals(size, verseSize(page), 0.01);
        // After zoomOut restores 60 px, zoomIn is pressed again so that zoom 2 stays saved. The
        // page opened after this one is finished therefore starts at 66 px.
        page.findViewById(R.id.zoomIn).performClick();

        page.finish();
        SuraPage next = Launch.page(2);
        assertEquals(size + 6, verseSize(next), 0.01);
    }

    @Test
    public void zoomStopsAtFont1AndAboveFont2() throws Exception {
        SuraPage page = Launch.page(1);
        SharedPreferences sh = page.getSharedPreferences("checkPoint", 0);
        // Starting from 0, three presses reach 6. The fourth press is refused with the maximum
        // toast, leaving 6.
        for (int i = 0; i < 4; i++) {
            page.findViewById(R.id.zoomIn).performClick();
        }
        assertEquals(6, sh.getInt("zoom", 0));
        assertEquals("حداکثر بزرگنمایی", toast());
        // Five presses go from 6 down to -4, and the last two presses are refused with the limit
        // toast.
        for (int i = 0; i < 7; i++) {
            page.findViewById(R.id.zoomOut).performClick();
        }
        assertEquals(-4, sh.getInt("zoom", 0));
        assertEquals("بیشتر از حد مجاز", toast());
    }

    @Test
    public void checkPointSavesThePageAndTheDrawerEntryReopensIt() throws Exception {
        SuraPage page = Launch.page(0);
        ListView verses = page.findViewById(R.id.verseListView);
        // Idling the main looper lets the list lay out, so the selection is applied before the
        // first visible position is read.
        verses.setSelection(5);
        ShadowLooper.idleMainLooper();
        assertEquals(5, verses.getFirstVisiblePosition());
        // Bookmarking saves this page with its first visible line, 5, and swaps the icon at once.
        page.findViewById(R.id.checkPoint).performClick();
        assertEquals(R.drawable.bookmark_full, icon(page));

        // Starts the app again: the database is copied anew but preferences are kept, so the saved
        // bookmark survives.
        FirstListActivity grid = Launch.grid();
        DrawerLayout drawer = grid.findViewById(R.id.mDrawer_layout);
        drawer.openDrawer(Gravity.RIGHT);
        grid.findViewById(R.id.bookmark).performClick();
        SuraPage bookmarked = Launch.next(SuraPage.class);
        assertEquals(false, bookmarked.getIntent().hasExtra("suraID"));
        assertEquals("دعای کمیل", ((TextView) bookmarked.findViewById(R.id.suraTitle)).getText().toString());
        assertEquals(5, ((ListView) bookmarked.findViewById(R.id.verseListView)).getFirstVisiblePosition());
        assertEquals(R.drawable.bookmark_full, icon(bookmarked));
    }

    @Test
    public void bookmarkIconIsEmptyOnOtherPages() throws Exception {
        // The full icon belongs only to the bookmarked page: page 1 shows the empty icon both
        // before and after page 0 is bookmarked.
        assertEquals(R.drawable.bookmark_empty, icon(Launch.page(1)));
        Launch.page(0).findViewById(R.id.checkPoint).performClick();
        assertEquals(R.drawable.bookmark_empty, icon(Launch.page(1)));
    }

    @Test
    public void searchListsMatchingLinesAndOpensThePageAtTheLine() throws Exception {
        Launch.grid().findViewById(R.id.search).performClick();
        SearchResult search = Launch.next(SearchResult.class);
        SearchView query = search.findViewById(R.id.search_view);
        ListView results = search.findViewById(R.id.searchListView);
        // Setting the query without submitting is enough to fill and show the list, here with one
        // line.
        query.setQuery("عظمتك", false);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        // The result row keeps the stored letter forms, as searchSura does in BookDataTest.
        assertEquals("وَبِعَظَمَتِكَ الَّتى مَلَاَتْ كُلَّ شَىْءٍ", BrowseTest.row(results, 0, R.id.verse));
        assertEquals("و به عظمتت که همه چیز را پر کرده", BrowseTest.row(results, 0, R.id.trans));

        Launch.tap(results, 0);
        SuraPage page = Launch.next(SuraPage.class);
        ListView verses = page.findViewById(R.id.verseListView);
        // A page opened from a result uses SearchIntoSuraPage instead of the usual adapter.
        assertEquals(SearchIntoSuraPage.class, verses.getAdapter().getClass());
        assertEquals("دعای کمیل", ((TextView) page.findViewById(R.id.suraTitle)).getText().toString());
        // Subtracting the first visible position turns adapter position 6 into a child index. That
        // line shows normalised letter forms, unlike the result row, and the test expects its top
        // at 70 px.
        View line = verses.getChildAt(6 - verses.getFirstVisiblePosition());
        assertEquals("وَبِعَظَمَتِكَ الَّتی مَلَاَتْ كُلَّ شَیْءٍ", ((TextView) line.findViewById(R.id.verse)).getText().toString().trim());
        assertEquals(70, line.getTop());
    }

    /** On a density 3 screen a 14dp search row is 42 px and a 20dp line of the page opened from it 60 px. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void searchRowsAndThePageOpenedFromThemKeepTheirSizesOnADenseScreen() throws Exception {
        Launch.grid().findViewById(R.id.search).performClick();
        SearchResult search = Launch.next(SearchResult.class);
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("عظمتك", false);
        ListView results = search.findViewById(R.id.searchListView);
        TextView found = results.getAdapter().getView(0, null, results).findViewById(R.id.verse);
        // The page reached from search, measured on row 1 like any other, keeps the unzoomed 60
        // px.
        assertEquals(42, found.getTextSize(), 0.01);
        Launch.tap(results, 0);
        assertEquals(60, verseSize(Launch.next(SuraPage.class)), 0.01);
    }

    @Test
    public void emptyQueryHidesTheList() throws Exception {
        Launch.grid().findViewById(R.id.search).performClick();
        SearchResult search = Launch.next(SearchResult.class);
        SearchView query = search.findViewById(R.id.search_view);
        query.setQuery("وارث", false);
        // Two lines match this query. Clearing the query afterwards hides the list instead of
        // leaving the old rows on screen.
        assertEquals(2, ((ListView) search.findViewById(R.id.searchListView)).getAdapter().getCount());
        query.setQuery("", false);
        assertEquals(View.GONE, search.findViewById(R.id.searchListView).getVisibility());
    }
}
