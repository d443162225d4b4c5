/*
 * Tests the search screens. CommonSearchFilterActivity loads collections and posts a
 * SearchDataEvent; its buttons clear filters, pick a filter source or start a scan.
 * IntegrationSearchFilterActivity hands its criteria back in a result intent. open optionally
 * answers with collection titles, starts the screen and waits for the first event, which the tests
 * then read through last.
 */
package app.shop.catalog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.R;
import app.events.SearchDataEvent;
import com.matkit.base.activity.*;
import events.FilterSourceEvent;
import model.FilterValue;
import org.junit.Test;

/** Search screens: categories synced and sorted, clear, filter source, scan, integration search. */
public class SearchTest extends Catalog {
    /**
     * Set by open and used by every test that calls it.
     */
    CommonSearchFilterActivity a;

    void open(String... titles) throws Exception {
        if (titles.length > 0) {
            answer("collections", cols(false, titles));
        }
        a = start(CommonSearchFilterActivity.class);
        until(() -> last() != null);
        assertTrue(last() instanceof SearchDataEvent);
    }

    @Test
    public void cat58_syncAndSortCategories() throws Exception {
        // By code point, Ç and Ş sort after Z. The expected order places them beside C and S, so
        // the sort must be language-aware.
        open("Zeytin", "Şapka", "Çanta", "Ayakkabı", "Cep");
        assertEquals("[Ayakkabı, Cep, Çanta, Şapka, Zeytin]", names(a.categories));
        android.widget.ListView list = a.findViewById(R.id.categoryList);
        // Idles the main looper so the category list adapter is filled before item 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ayakkabı", list.getAdapter().getItem(0));
        // The click at position 1 must open the category at index 1, Cep, passing its id.
        list.performItemClick(null, 1, 1);
        assertEquals(a.categories.get(1).getId(), shadow(a).getNextStartedActivity().getStringExtra("categoryId"));
    }

    @Test
    public void cat54_clearFilters() throws Exception {
        open("A");
        a.filterValues.add(new FilterValue());
        // Clears earlier events so the wait below sees only the event posted by the clear button.
        events.clear();
        a.findViewById(R.id.actionButton).performClick();
        until(() -> last() != null);
        assertTrue(a.filterValues.isEmpty());
        // Clearing empties the filter values but keeps the loaded categories.
        assertEquals(1, a.categories.size());
        assertTrue(last() instanceof SearchDataEvent);
    }

    @Test
    public void cat55_filterSource() throws Exception {
        open();
        assertTrue(a.categories.isEmpty());
        a.findViewById(R.id.filterButton).performClick();
        assertEquals("SEARCH", ((FilterSourceEvent) last()).source);
        a.filterValues.add(new FilterValue());
        a.findViewById(R.id.filterButton).performClick();
        // The source is SEARCH while no filter value is set, and CATEGORY once one is.
        assertEquals("CATEGORY", ((FilterSourceEvent) last()).source);
    }

    @Test
    public void cat62_scannedOrTypedTextSearches() throws Exception {
        open();
        a.findViewById(R.id.scanButton).performClick();
        Intent i = shadow(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityPortrait.class.getName(), i.getComponent().getClassName());
        // The default of true would be returned if the extra were missing, so false proves the
        // beep is switched off.
        assertFalse(i.getBooleanExtra("BEEP_ENABLED", true));
        shadow(a).receiveResult(i, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        // The scanned text becomes the query extra of the next started activity.
        assertEquals("4006381333931", shadow(a).getNextStartedActivity().getStringExtra("query"));
        ((android.widget.SearchView) a.findViewById(R.id.searchView)).setQuery("boot", true);
        // Submitting typed text opens the category screen. Replaying that intent shows a list
        // fragment with the query boot, which sends a backend product-list request.
        CommonCategoryActivity c = org.robolectric.Robolectric.buildActivity(CommonCategoryActivity.class,
                shadow(a).getNextStartedActivity()).setup().get();
        assertEquals("boot", ((com.matkit.base.fragment.BaseListFragment) c.getSupportFragmentManager().findFragmentById(R.id.content)).query);
        until(() -> lastBody("/api/product/list") != null);
    }

    @Test
    public void cat59_resetIntegrationSearch() {
        IntegrationSearchFilterActivity s = start(IntegrationSearchFilterActivity.class, "categoryId", "7");
        // The search field takes focus as soon as the screen opens.
        assertTrue(s.searchView.hasFocus());
        s.searchView.setQuery("shoe", false);
        s.selectedSort = "PRICE";
        s.selectedFilters = java.util.List.of(new FilterValue());
        // Reset returns an empty query and neither a sort nor filters, whatever was set before.
        s.findViewById(R.id.actionButton).performClick();
        assertEquals("", shadow(s).getResultIntent().getStringExtra("query"));
        assertNull(shadow(s).getResultIntent().getStringExtra("sort"));
        assertNull(shadow(s).getResultIntent().getStringArrayExtra("filters"));
    }

    /** The main screen's "search" menu row opens the search screen. */
    @Test
    public void searchOpensFromMenu() {
        config("{menu:[{title:'Search',section:'search'}]}");
        com.matkit.theme5.activity.Theme5MainActivity m = start(com.matkit.theme5.activity.Theme5MainActivity.class);
        // Taps position 1 of the menu list, and the search screen must be the next started
        // activity.
        tap(m.findViewById(R.id.menuList), 1);
        assertEquals(CommonSearchFilterActivity.class.getName(), shadow(m).getNextStartedActivity().getComponent().getClassName());
    }

    /** The criteria's filters are chosen on the category's filter screen and go back with the criteria. */
    @Test
    public void searchCriteriaFilters() {
        category("7", "T");
        IntegrationSearchFilterActivity s = start(IntegrationSearchFilterActivity.class, "categoryId", "7");
        s.findViewById(R.id.filterButton).performClick();
        Intent f = shadow(s).getNextStartedActivityForResult().intent;
        // Stored category 7 is passed to the filter screen as collection id C7.
        assertEquals("C7", f.getStringExtra("collectionId"));
        shadow(s).receiveResult(f, android.app.Activity.RESULT_OK, new Intent().putExtra("filters", new String[]{"size=m"}));
        // Receiving filters closes the criteria screen with them in its result.
        assertTrue(s.isFinishing());
        assertEquals("size=m", shadow(s).getResultIntent().getStringArrayExtra("filters")[0]);
        // A store-wide search has no stored category: its filters are asked for "all".
        IntegrationSearchFilterActivity all = start(IntegrationSearchFilterActivity.class, "categoryId", "all");
        all.findViewById(R.id.filterButton).performClick();
        assertEquals("all", shadow(all).getNextStartedActivityForResult().intent.getStringExtra("collectionId"));
        // The back button finishes the screen.
        all.findViewById(R.id.backButton).performClick();
        assertTrue(all.isFinishing());
    }

}
