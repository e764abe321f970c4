/*
 * Checks the SqlConnection queries against a newly copied database, and checks the rows of one
 * SuraAdapter. Before each test, Launch.freshDatabase deletes the copy left by an earlier run and
 * a new SqlConnection is opened on the Robolectric application, so marks set by favorUpdate never
 * carry over between tests. List queries return two parallel lists, names then ids, and page
 * queries return four lists.
 */
package com.valravex.mafatihkamel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13 and the queries and adapter branches that the reading jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class BookDataTest {
    static final String OPENING = "\u0628\u0650\u0633\u0652\u0645\u0650 \ufb50\u0644\u0644\u0647\u0650 \ufb50\u0644\u0631\u0651\u064e"
            + "\u062d\u0652\u0645\u064e\u0646\u0650 \ufb50\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650 ";

    SqlConnection con;

    @Before
    public void freshDatabase() {
        Launch.freshDatabase();
        con = new SqlConnection(RuntimeEnvironment.getApplication());
    }

    @Test
    public void favorUpdateMarksOneLineAndIsFavorReadsItBack() {
        // The mark is keyed by both numbers: setting (6, 2) leaves (6, 3) and (7, 2) unmarked, and
        // a value of 0 clears it again.
        assertFalse(con.isFavor(6, 2));
        con.favorUpdate(6, 2, 1);
        assertTrue(con.isFavor(6, 2));
        assertFalse(con.isFavor(6, 3));
        assertFalse(con.isFavor(7, 2));
        con.favorUpdate(6, 2, 0);
        assertFalse(con.isFavor(6, 2));
    }

    @Test
    public void listsAskForItemsInTheFirstCategoryAndGroupsElsewhere() {
        // Category 1 yields items with ids 1 to 3 and category 2 yields groups with ids 4 and 5.
        // An unknown category 9 still gives two empty lists, not null.
        assertEquals("[[دعای کمیل, دعای ندبه, دعای توسل], [1, 2, 3]]", con.selectSuraList(1).toString());
        assertEquals("[[زیارات امام حسین, زیارات جامعه], [4, 5]]", con.selectSuraList(2).toString());
        assertEquals("[[], []]", con.selectSuraList(9).toString());
    }

    @Test
    public void contentListFiltersByPositionOutsideTheFirstCategory() {
        // In category 1 the position argument has no effect and the result equals
        // selectSuraList(1). In category 2, position 2 selects ids 8 and 9 and position 1 selects
        // ids 6 and 7.
        assertEquals("[[دعای کمیل, دعای ندبه, دعای توسل], [1, 2, 3]]", con.selectSuraContentList(1, 2).toString());
        assertEquals("[[زیارت جامعه کبیره, زیارت امین الله], [8, 9]]", con.selectSuraContentList(2, 2).toString());
        assertEquals("[[زیارت عاشورا, زیارت وارث], [6, 7]]", con.selectSuraContentList(2, 1).toString());
    }

    @Test
    public void selectSuraNormalisesLettersAndSearchDoesNot() {
        ArrayList<ArrayList<String>> kumayl = con.selectSura(1);
        // Item 1 has 12 lines in its first list. Lists 2 and 3 carry further per-line values and
        // are checked here only at their start.
        assertEquals(12, kumayl.get(0).size());
        assertEquals(OPENING.replace('\ufb50', '\u0627'), kumayl.get(0).get(0));
        assertTrue(kumayl.get(0).get(1).startsWith("اَللّهُمَّ اِنّی اَسْئَلُكَ"));
        assertEquals(Arrays.asList("1", "2"), kumayl.get(2).subList(0, 2));
        assertEquals("1", kumayl.get(3).get(0));

        // Search finds this query on 9 lines and returns the opening in its stored form. With a
        // second argument of 2, all four lists come back empty.
        ArrayList<ArrayList<String>> found = con.searchSura("بسم الله", 1);
        assertEquals(9, found.get(0).size());
        assertEquals(OPENING, found.get(0).get(0));
        assertEquals("[[], [], [], []]", con.searchSura("بسم الله", 2).toString());
    }

    @Test
    public void nameOfAMissingItemIsEmpty() {
        assertEquals("زیارت وارث", con.name(7));
        // An id with no row gives an empty string, not null.
        assertEquals("", con.name(99));
    }

    @Test
    public void openingLineShowsAsPlainTextWithItsTranslation() {
        ArrayList<ArrayList<String>> verses = new ArrayList<>();
        // The first list supplies line texts, and the second list supplies what row 0's trans view
        // shows. The opening row is shown unparsed with trans visible, while the other row is
        // rendered from its markup and has trans hidden.
        verses.add(new ArrayList<>(Arrays.asList(OPENING, "<b>یا نور</b>")));
        verses.add(new ArrayList<>(Arrays.asList("0", "0")));
        SuraAdapter adapter = new SuraAdapter(RuntimeEnvironment.getApplication(), verses, 0);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        View opening = adapter.getView(0, null, parent);
        assertEquals(OPENING, ((TextView) opening.findViewById(R.id.verse)).getText().toString());
        assertEquals(View.VISIBLE, opening.findViewById(R.id.trans).getVisibility());
        assertEquals("0", ((TextView) opening.findViewById(R.id.trans)).getText().toString());

        View other = adapter.getView(1, null, parent);
        assertEquals("یا نور", ((TextView) other.findViewById(R.id.verse)).getText().toString().trim());
        assertEquals(View.GONE, other.findViewById(R.id.trans).getVisibility());
    }
}
