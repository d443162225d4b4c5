package app.shop.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.R;
import app.events.SearchDataEvent;
import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;
import events.FilterSourceEvent;
import model.FilterValue;
import org.junit.Test;

/** Search screens: categories synced and sorted, clear, filter source, scan, integration search. */
public class SearchTest extends Catalog {
    CommonSearchFilterActivity open() throws Exception {
        CommonSearchFilterActivity a = start(CommonSearchFilterActivity.class);
        until(() -> last() != null);
        return a;
    }

    @Test
    public void cat58_syncAndSortCategories() throws Exception {
        answer("collections", cols(false, "Zeytin", "Şapka", "Çanta", "Ayakkabı"));
        CommonSearchFilterActivity a = open();
        assertEquals("[Ayakkabı, Çanta, Şapka, Zeytin]", names(a.categories));
        assertTrue(last() instanceof SearchDataEvent);
    }

    @Test
    public void cat58_syncFails() throws Exception {
        CommonSearchFilterActivity a = open();
        assertTrue(a.categories.isEmpty());
        assertTrue(last() instanceof SearchDataEvent);
    }

    @Test
    public void cat54_clearFilters() throws Exception {
        answer("collections", cols(false, "A"));
        CommonSearchFilterActivity a = open();
        a.filterValues.add(new FilterValue());
        events.clear();
        a.findViewById(R.id.actionButton).performClick();
        until(() -> last() != null);
        assertTrue(a.filterValues.isEmpty());
        assertTrue(last() instanceof SearchDataEvent);
    }

    @Test
    public void cat55_filterSource() throws Exception {
        CommonSearchFilterActivity a = open();
        a.findViewById(R.id.filterButton).performClick();
        assertEquals("SEARCH", ((FilterSourceEvent) last()).source);
        a.filterValues.add(new FilterValue());
        a.findViewById(R.id.filterButton).performClick();
        assertEquals("CATEGORY", ((FilterSourceEvent) last()).source);
    }

    @Test
    public void cat62_scan() throws Exception {
        CommonSearchFilterActivity a = open();
        a.findViewById(R.id.scanButton).performClick();
        android.content.Intent i = shadow(a).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivityPortrait.class.getName(), i.getComponent().getClassName());
        assertFalse(i.getBooleanExtra("BEEP_ENABLED", true));
    }

    @Test
    public void cat59_resetIntegrationSearch() {
        IntegrationSearchFilterActivity a = start(IntegrationSearchFilterActivity.class, "categoryId", "7");
        assertTrue(a.searchView.hasFocus());
        a.searchView.setQuery("shoe", false);
        a.selectedSort = "PRICE";
        a.findViewById(R.id.actionButton).performClick();
        assertEquals("", shadow(a).getResultIntent().getStringExtra("query"));
        assertEquals(null, shadow(a).getResultIntent().getStringExtra("sort"));
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }
}
