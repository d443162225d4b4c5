/*
 * Tests CommonFiltersActivity opened for collection C7. The open helper answers with the GROUPS
 * definitions and waits for the group list; page taps a group and returns its value list. Picked
 * values gather in selectedFilters as the apply button is pressed. On back they leave in the
 * result intent's "filters" array as id=value strings.
 */
package app.shop.catalog;

import static org.junit.Assert.*;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.CommonFiltersActivity;
import org.junit.Test;

/** Filters screen: groups from the backend or the storefront filter API, picking values, price range, categories. */
public class FiltersTest extends Catalog {
    /**
     * Defines three groups: Color (id filter.v.color), Size (id size) and a price range whose one
     * value holds min 0 and max 100 as escaped JSON. The screen lists four groups, because a
     * categories group sits at position 0. Color is then at 1, Size at 2 and Price at 3.
     */
    static final String GROUPS = "[{'id':'filter.v.color','label':'Color','type':'LIST','values':[{'label':'Red','input':'red'}]},"
            + "{'id':'size','label':'Size','type':'LIST','values':[{'label':'S','input':'s'},{'label':'M','input':'m'}]},"
            + "{'id':'filter.v.price','label':'Price','type':'PRICE_RANGE','values':[{'label':'P','input':'{\\\"price\\\":{\\\"min\\\":0,\\\"max\\\":100}}'}]}]";
    /**
     * Set by open, or directly by tests that start the activity themselves, and read by every
     * helper after that.
     */
    CommonFiltersActivity a;

    void open(int count) throws Exception {
        answer("rest/api_product_filters", "{'filters':" + GROUPS + "}");
        a = start(CommonFiltersActivity.class, "collectionId", "C7");
        // Waits on the adapter itself, not on its count, because the adapter is set only when
        // group loading ends, whether it succeeds or fails.
        until(() -> a.groupList.getAdapter() != null);
        assertEquals(count, a.groupList.getAdapter().getItemCount());
    }

    RecyclerView page(int group) throws Exception {
        open(4);
        tap(a.groupList, group);
        // Lets the value page's fragment transaction run before the list is looked up by id.
        later();
        return a.findViewById(R.id.recyclerView);
    }

    @Test
    public void cat42_filterApiGroups() throws Exception {
        // pageSize 5 is what must appear as first:5 in the products query.
        config("{filterApiEnabled:true,pageSize:5}");
        // The product page answer gets GROUPS in place of its empty filters, so the groups come
        // from the storefront filter API.
        answer("node", page(0, true).replace("'filters':[]", "'filters':" + GROUPS));
        open(4);
        // The same answer also fills the results: its last cursor p29 is kept and 30 products are
        // listed.
        assertEquals("p29", a.cursor);
        assertEquals(30, a.resultList.size());
        assertTrue(lastBody("/graphql").contains("products(first:5,reverse:false){filters{"));
    }

    @Test
    public void cat40_43_filtersFail() throws Exception {
        // "{}" loads groups from the backend and "{filterApiEnabled:true}" from the storefront
        // API. Neither has an answer here, so both fail.
        for (String c : new String[]{"{}", "{filterApiEnabled:true}"}) {
            org.robolectric.shadows.ShadowDialog.reset();
            config(c);
            a = start(CommonFiltersActivity.class, "collectionId", "C7");
            until(() -> a.groupList.getAdapter() != null);
            // A failed load still sets the group adapter, but leaves resultList null and shows a
            // dialog.
            assertNull(a.resultList);
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void cat47_pickListValues() throws Exception {
        // Size is group 2, and its row 1 is M, whose input "m" becomes the selected value.
        tap(page(2), 1);
        a.findViewById(R.id.applyButton).performClick();
        later();
        assertEquals("m", a.selectedFilters.get(0).value);
        tap(a.groupList, 2);
        later();
        a.findViewById(R.id.applyButton).performClick();
        // Reopening Size and applying again with no change keeps one selection rather than adding
        // a duplicate.
        assertEquals(1, a.selectedFilters.size());
        a.onBackPressed();
        // The result entry joins the group id and the value input: size=m.
        assertEquals("size=m", shadow(a).getResultIntent().getStringArrayExtra("filters")[0]);
    }

    @Test
    public void cat46_pickColor() throws Exception {
        // Row 0 of Color is Red, input "red".
        tap(page(1), 0);
        a.findViewById(R.id.applyButton).performClick();
        assertEquals("red", a.selectedFilters.get(0).value);
        assertTrue(a.filtersChanged);
        // Applying pops the value page, leaving the back stack empty.
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        later();
        tap(a.groupList, 1);
        later();
        a.findViewById(R.id.applyButton).performClick();
        assertEquals(1, a.selectedFilters.size());
    }

    @Test
    public void cat48_priceRange() throws Exception {
        page(3);
        ((EditText) a.findViewById(R.id.minInput)).setText("12,5");
        ((EditText) a.findViewById(R.id.maxInput)).setText("150");
        // "12,5" is read with a comma as the decimal mark, giving 12.50. The max of 150 ends up as
        // the range's 100.00, and both are written with two decimals, joined by a colon.
        a.findViewById(R.id.applyButton).performClick();
        assertEquals("12.50:100.00", a.selectedFilters.get(0).value);
        assertEquals(0, a.getSupportFragmentManager().getBackStackEntryCount());
        tap(a.groupList, 3);
        later();
        // Reopening the price page shows the stored minimum again.
        assertEquals("12.50", ((EditText) a.findViewById(R.id.minInput)).getText().toString());
    }

    /** With the filter API a new price range replaces the one picked before. */
    @Test
    public void cat48_priceRangeReplaced() throws Exception {
        config("{filterApiEnabled:true}");
        answer("node", page(0, false).replace("'filters':[]", "'filters':" + GROUPS));
        page(3);
        for (String max : new String[]{"50", "60"}) {
            ((EditText) a.findViewById(R.id.maxInput)).setText(max);
            a.findViewById(R.id.applyButton).performClick();
            // Pops the value page and reopens price, so the second max is entered on a fresh page.
            a.getSupportFragmentManager().popBackStackImmediate();
            tap(a.groupList, 3);
            later();
        }
        assertEquals(1, a.selectedFilters.size());
        // Only one price selection is left, the later 60 replacing 50. The minimum stays at the
        // range's 0, written 0.00.
        assertEquals("0.00:60.00", a.selectedFilters.get(0).value);
    }

    @Test
    public void cat44_categories() throws Exception {
        // Two collections, A and B, become the category choices; B's selected value is CB.
        answer("collections", cols(false, "A", "B"));
        RecyclerView l = page(0);
        until(() -> l.getAdapter().getItemCount() == 2);
        tap(l, 0);
        tap(l, 1);
        assertEquals("CB", a.selectedFilters.get(0).value);
        // Categories allow one choice: tapping B after A leaves only CB.
        assertEquals(1, a.selectedFilters.size());
        a.findViewById(R.id.clearButton).performClick();
        assertTrue(a.selectedFilters.isEmpty());
        later();
        // After clear and a redraw, the second row's check mark is no longer shown.
        assertFalse(l.getChildAt(1).findViewById(R.id.choiceCheck).isShown());
    }
}
