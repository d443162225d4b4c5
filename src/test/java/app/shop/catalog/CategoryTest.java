/*
 * Tests the category screen, where `CommonCategoryActivity` hosts a `Theme5CategoryFragment`.
 * `open()` seeds category "7" and stubs the "products" answer for "all" or "node" otherwise. It
 * then starts the activity with that category id and waits until the progress view is gone. The
 * tests cover item counts, paging by scrolling, stored products, empty and failed loads, chosen
 * filters, back navigation from the screen and the main tabs, and deep links to collections. They
 * check the requests through the GraphQL bodies recorded by the test server.
 */
package app.shop.catalog;

import java.io.File;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.theme5.activity.Theme5BaseActivity;
import com.matkit.theme5.activity.Theme5MainTabbarActivity;
import java.util.List;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.fragment.Theme5CategoryFragment;
import io.realm.Realm;
import model.Product;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Category screen: pages of a collection's products or of all products, empty and failed loads, back. */
public class CategoryTest extends Catalog {
    CommonCategoryActivity a;

    Theme5CategoryFragment open(String id, String json) throws Exception {
        category("7", "T");
        answer(id.equals("all") ? "products" : "node", json);
        a = start(CommonCategoryActivity.class, "categoryId", id);
        Theme5CategoryFragment f = (Theme5CategoryFragment) a.getSupportFragmentManager().getFragments().get(0);
        // The progress view hides whether the load succeeded or failed, so this wait covers both.
        until(() -> f.progressView.getVisibility() == View.GONE);
        return f;
    }

    /** A page that does not fill a tall screen asks for the next one without a scroll. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void cat15_shortPageLoadsNext() throws Exception {
        open("7", page(0, true));
        until(() -> String.valueOf(lastBody("/graphql")).contains("after:"));
    }

    @Test
    public void cat15_pages() throws Exception {
        Theme5CategoryFragment f = open("7", page(0, true));
        // All 30 products of the answer are shown, although the request asks for 20.
        assertEquals(30, f.adapter.getItemCount());
        assertEquals(View.GONE, f.emptyView.getVisibility());
        // The GraphQL query sits inside a JSON body, so its quotes appear escaped as `\"`.
        assertTrue(lastBody("/graphql").contains("node(id:\\\"C7\\\")"));
        RecyclerView list = f.getView().findViewById(R.id.list);
        tap(list, 0);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("T0"));
        assertEquals("P0", shadow(a).getNextStartedActivity().getStringExtra("productId"));
        // The answer is swapped before scrolling, so the next-page request receives `P30`–`P59`
        // with no further page.
        answer("node", page(30, false));
        list.scrollBy(0, 9999);
        until(() -> f.adapter.getItemCount() == 60);
        // The next page starts after `p29`, the last cursor of the first page.
        assertTrue(lastBody("/graphql").contains("after:\\\"p29\\\""));
        assertFalse(f.hasMore);
        // With no further page, paging ends and the load listener is dropped.
        assertNull(f.loadListener);
        assertEquals(60, Realm.getDefaultInstance().where(Product.class).findAll().size());
    }

    @Test
    public void cat15_failedPageNotAskedAgainAtOnce() throws Exception {
        Theme5CategoryFragment f = open("7", page(0, true));
        answer("node", "{'errors':[{'message':'x'}]}");
        ((RecyclerView) f.getView().findViewById(R.id.list)).scrollBy(0, 9999);
        until(() -> f.progressView.getVisibility() == View.GONE && lastBody("/graphql").contains("after:"));
        Thread.sleep(500);
        later();
        // After an extra real and looper pause, exactly one recorded request may carry "after:",
        // so the failed page must not be requested again at once.
        assertEquals(1, server.requests().stream().filter(r -> r[2].contains("after:")).count());
    }

    @Test
    public void cat19_allProducts() throws Exception {
        assertEquals(30, open("all", "{'data':{'products':" + conn(0, false) + "}}").adapter.getItemCount());
        assertTrue(lastBody("/graphql").contains("{products(first:20){pageInfo{hasPreviousPage,hasNextPage},edges{cursor,node{"));
    }

    @Test
    public void cat19_allProductsNextPage() throws Exception {
        Theme5CategoryFragment f = open("all", "{'data':{'products':" + conn(0, true) + "}}");
        ((RecyclerView) f.getView().findViewById(R.id.list)).scrollBy(0, 9999);
        until(() -> lastBody("/graphql").contains("after:"));
        assertTrue(lastBody("/graphql").contains("products(first:20,after:\\\"p29\\\")"));
    }

    @Test
    public void cat15_empty() throws Exception {
        // The greedy regex replaces everything from the first "[{" to the last "]", which here is
        // the whole edges array, leaving `'edges':[]`.
        assertEquals(View.VISIBLE, open("7", page(0, false).replaceAll("\\[\\{.*]", "[]")).emptyView.getVisibility());
    }

    @Test
    public void cat23_error() throws Exception {
        assertEquals(View.VISIBLE, open("7", "{'errors':[{'message':'x'}]}").emptyView.getVisibility());
        // No answer at all ends the load the same way.
        new File(folder.getRoot(), "node.json").delete();
        a = start(CommonCategoryActivity.class, "categoryId", "7");
        Theme5CategoryFragment f = (Theme5CategoryFragment) a.getSupportFragmentManager().getFragments().get(0);
        until(() -> f.emptyView.getVisibility() == View.VISIBLE);
    }

    /** The filters chosen for the category come back and narrow its list. */
    @Test
    public void cat38_filtersNarrowTheList() throws Exception {
        // Both filter flags are enabled so the filter button is shown.
        config("{filterApiEnabled:true,filterEnabled:true}");
        category("8", "E");
        View b = open("7", page(0, false)).requireView().findViewById(R.id.filterButton);
        assertTrue(b.isShown());
        b.performClick();
        answer("node", page(30, false));
        // The returned "category=8" switches the screen to category 8, titled "E". The price range
        // and vendor become the query's filters, while the category shows up only as the node id
        // "C8".
        shadow(a).receiveResult(shadow(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra(
                "filters", new String[]{"filter.v.price=10.00:20.00", "category=8", "filter.p.vendor={\"productVendor\":\"A\"}"}));
        until(() -> lastBody("/graphql").contains("filters:["));
        assertTrue(lastBody("/graphql").contains("node(id:\\\"C8\\\")"));
        assertEquals("E", a.getTitle());
        assertEquals("8", a.categoryId);
        assertTrue(lastBody("/graphql").contains("filters:[{price:{min:10.00,max:20.00}},{productVendor:\\\"A\\\"}]"));
        until(() -> Realm.getDefaultInstance().where(Product.class).equalTo("id", "P30").findFirst() != null);
    }

    @Test
    public void cat17_back() throws Exception {
        // The fragment's own back button is hidden, yet a click on the view the activity finds
        // under that id must finish the screen.
        assertEquals(View.GONE, open("7", "{}").requireView().findViewById(R.id.backButton).getVisibility());
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    /** The categories tab shows all products in place; the category's back button brings home back. */
    @Test
    public void cat16_tabBack() throws Exception {
        config("{}");
        answer("products", "{'data':{'products':" + conn(0, false) + "}}");
        // Both main activities are checked, each opening its second bottom-navigation item, which
        // is expected to show the categories tab.
        for (Class<? extends Theme5BaseActivity> c : List.of(Theme5MainActivity.class, Theme5MainTabbarActivity.class)) {
            Theme5BaseActivity m = start(c);
            ((ViewGroup) m.findViewById(R.id.bottomNavigation)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment f = m.getSupportFragmentManager().findFragmentById(R.id.content);
            // In `Theme5MainActivity` the activity's own back button must stay hidden while the
            // category fragment is shown.
            assertFalse(m instanceof Theme5MainActivity && ((Theme5MainActivity) m).backButton.isShown());
            f.requireView().findViewById(R.id.backButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(f instanceof Theme5CategoryFragment);
            assertTrue(m.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AllCollectionType2Fragment);
        }
    }

    /**
     * Sets a collection deep link, starts the main activity, and waits for it to open another
     * screen. It also asserts that no alert is showing, then returns the "categoryId" that screen
     * received.
     */
    String link(String handle) throws Exception {
        config("{}");
        com.matkit.MatkitApplication.instance.deepLinkUrl = "collections/" + handle;
        ShadowActivity s = shadow(start(Theme5MainActivity.class));
        until(() -> s.peekNextStartedActivity() != null);
        assertFalse(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return s.getNextStartedActivity().getStringExtra("categoryId");
    }

    @Test
    public void cat18_linkLookedUp() throws Exception {
        answer("collection", "{'data':{'collection':{'id':'C9','title':'Sale','handle':'sale'}}}");
        assertEquals("C9", link("sale"));
        // A null collection answer still leads the "all" handle to the all-products id "all".
        answer("collection", "{'data':{'collection':null}}");
        assertEquals("all", link("all"));
    }
}
