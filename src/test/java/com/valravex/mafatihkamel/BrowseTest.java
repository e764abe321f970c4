/*
 * Walks the browsing screens under Robolectric. Each step taps a row of partitionListView with
 * Launch.tap, and then Launch.next builds the activity the tap started and checks its class. Rows
 * are read by asking the adapter for a new view per position, so every row is seen whether or not
 * the list has laid it out. Extras on each started intent carry the tapped category, group or item
 * to the next screen.
 */
package com.valravex.mafatihkamel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 3 to 6: from the category grid through the lists to the reading page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Builds row i from the list's adapter with no recycled view and returns the text of the child
     * with the given id.
     */
    static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Collects the suraItem text of every row in the screen's list, in adapter order.
     */
    static String[] rows(Activity screen) {
        ListView list = screen.findViewById(R.id.partitionListView);
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = row(list, i, R.id.suraItem);
        }
        return names;
    }

    /**
     * Inner screens reuse ParantActivity's toolbar: the title shows, search is hidden, and the ads
     * button carries the back_btn image, whose resource getCreatedFromResId reports through the
     * drawable's shadow.
     */
    static void assertInnerToolbar(ParantActivity screen, String title) {
        assertEquals(View.VISIBLE, screen.header.getVisibility());
        assertEquals(title, screen.header.getText().toString());
        assertEquals(View.GONE, screen.search.getVisibility());
        assertEquals(R.drawable.back_btn, org.robolectric.Shadows.shadowOf(screen.ads.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void categoryWithSeveralRowsOpensListActivity() throws Exception {
        Launch.tap(Launch.grid(), 1);
        ListActivity list = Launch.next(ListActivity.class);
        // Category 1 has several groups, so the grid sends it to ListActivity with both position
        // and namee set to the tapped index.
        assertEquals(1, list.getIntent().getIntExtra("position", -1));
        assertEquals(1, list.getIntent().getIntExtra("namee", -1));
        assertInnerToolbar(list, "زیارات");
    }

    @Test
    public void categoryWithOneRowOpensSubListActivity() throws Exception {
        Launch.tap(Launch.grid(), 2);
        SubListActivity sub = Launch.next(SubListActivity.class);
        // Category 2 has a single group and skips ListActivity. SubListActivity gets position 0,
        // the only group, with the tapped index under value.
        assertEquals(0, sub.getIntent().getIntExtra("position", -1));
        assertEquals(2, sub.getIntent().getIntExtra("value", -1));
        assertInnerToolbar(sub, "تعقیبات نماز");
    }

    @Test
    public void firstCategoryListsItemsAndOpensTheTappedOne() throws Exception {
        Launch.tap(Launch.grid(), 0);
        ListActivity list = Launch.next(ListActivity.class);
        assertEquals("[دعای کمیل, دعای ندبه, دعای توسل]", java.util.Arrays.toString(rows(list)));
        Launch.tap(list, 1);
        // Row 1 of the first category is the item with id 2, so ids rather than row positions
        // reach SuraPage under suraID.
        assertEquals(2, Launch.next(SuraPage.class).getIntent().getIntExtra("suraID", -1));
    }

    @Test
    public void otherCategoryListsGroupsAndOpensTheTappedGroup() throws Exception {
        Launch.tap(Launch.grid(), 1);
        ListActivity list = Launch.next(ListActivity.class);
        // These rows equal BookDataTest's selectSuraList(2), so grid position 1 is category 2.
        // Tapping group 1 then lists ids 8 and 9, as selectSuraContentList(2, 2) gives them, and
        // the toolbar takes the group's name.
        assertEquals("[زیارات امام حسین, زیارات جامعه]", java.util.Arrays.toString(rows(list)));
        Launch.tap(list, 1);
        SubListActivity sub = Launch.next(SubListActivity.class);
        assertEquals("[زیارت جامعه کبیره, زیارت امین الله]", java.util.Arrays.toString(rows(sub)));
        assertInnerToolbar(sub, "زیارات جامعه");
    }

    @Test
    public void subListTapOpensTheItem() throws Exception {
        Launch.tap(Launch.grid(), 2);
        SubListActivity sub = Launch.next(SubListActivity.class);
        assertEquals("[تسبیح حضرت زهرا, آیة الکرسی]", java.util.Arrays.toString(rows(sub)));
        Launch.tap(sub, 1);
        // Position 1 in the single group of grid cell 2 opens the item with id 12.
        assertEquals(12, Launch.next(SuraPage.class).getIntent().getIntExtra("suraID", -1));
    }

    @Test
    public void readingPageShowsTitleAndLinesInOrder() throws Exception {
        // Grid cell 1, then group 0, then item 0 leads to id 6 in BookDataTest's data, a page of
        // four lines.
        Launch.tap(Launch.grid(), 1);
        Launch.tap(Launch.next(ListActivity.class), 0);
        Launch.tap(Launch.next(SubListActivity.class), 0);
        SuraPage page = Launch.next(SuraPage.class);

        assertEquals("زیارت عاشورا", ((TextView) page.findViewById(R.id.suraTitle)).getText().toString());
        ListView verses = page.findViewById(R.id.verseListView);
        assertEquals(4, verses.getAdapter().getCount());
        assertEquals("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u0651\u064e"
                + "\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650",
                row(verses, 0, R.id.verse).trim());
        assertEquals("به نام خداوند بخشنده مهربان", row(verses, 0, R.id.trans));
        assertEquals("اَلسَّلامُ عَلَيْكَ يا اَباعَبْدِاللّهِ", row(verses, 1, R.id.verse).trim());
        assertEquals("سلام بر تو ای اباعبدالله", row(verses, 1, R.id.trans));
        assertEquals("اَلسَّلامُ عَلَيْكَ يَا بْنَ رَسُولِ اللّهِ", row(verses, 2, R.id.verse).trim());
        assertEquals("اَللّهُمَّ الْعَنْهُمْ جَميعاً", row(verses, 3, R.id.verse).trim());
        View last = verses.getAdapter().getView(3, null, verses);
        assertEquals(View.GONE, last.findViewById(R.id.trans).getVisibility());
    }
}
