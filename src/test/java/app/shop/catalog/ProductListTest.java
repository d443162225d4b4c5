package app.shop.catalog;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.R;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.IntegrationSearchFilterActivity;
import com.matkit.base.fragment.BaseListFragment;
import org.junit.Test;

/** Product list pages from the backend, or from the storefront filter API. */
public class ProductListTest extends Catalog {
    BaseListFragment open() throws Exception {
        category("7", "T");
        app.shop.util.CategoryRepository.findCategory("7").query = "q";
        BaseListFragment f = host(new BaseListFragment(), "categoryId", "7");
        until(() -> f.adapter.getItemCount() > 0);
        return f;
    }

    /** The requests for the backend's product list. */
    java.util.List<String[]> list() {
        return server.requests().stream().filter(r -> r[1].equals("/api/product/list")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void cat24_backendPage() throws Exception {
        answer("rest/api_product_list", "{'products':[{'id':'1'},{'id':'2'}],'totalPages':2}");
        answer("nodes", "{data:{nodes:[{__typename:Product,id:'1',title:Boot},{__typename:Product,id:'2',title:Cap}]}}");
        BaseListFragment f = open();
        // Two rows do not fill the list: the second and last page follows without a scroll.
        until(() -> f.adapter.getItemCount() == 4);
        assertFalse(f.hasMore);
        android.widget.TextView row = (android.widget.TextView) f.recyclerView.getChildAt(0);
        until(() -> row.getText().toString().startsWith("Boot"));
        assertTrue(list().get(1)[3].contains("&page=2&"));
        assertTrue(list().get(0)[3], list().get(0)[3].startsWith("query=q&sort=&"));
    }

    @Test
    public void cat24_productNotReturnedLeftOut() throws Exception {
        answer("rest/api_product_list", "{'products':[{'id':'9'}],'totalPages':2}");
        answer("nodes", "{data:{nodes:[null]}}");
        category("7", "T");
        BaseListFragment f = host(new BaseListFragment(), "categoryId", "7");
        View empty = f.requireView().findViewById(R.id.emptyView);
        // The page left with no row asks for the next; the list left empty says so.
        until(() -> list().size() == 2 && !f.hasMore && empty.isShown());
        assertEquals("No products", ((android.widget.TextView) empty).getText().toString());
    }

    @Test
    public void cat26_failedPage() throws Exception {
        category("7", "T");
        View p = host(new BaseListFragment(), "categoryId", "7").requireView().findViewById(R.id.progressView);
        until(() -> !p.isShown());
    }

    @Test
    public void cat27_filterApiPage() throws Exception {
        config("{filterApiEnabled:true}");
        answer("node", page(0, true));
        BaseListFragment f = open();
        assertEquals("p29", f.pageCursor);
        f.recyclerView.scrollBy(0, 9999);
        until(() -> server.requests().size() > 1);
        assertTrue(server.requests().get(1)[2].contains("after:\\\"p29\\\""));
    }

    @Test
    public void cat27_filterApiNothingFound() throws Exception {
        config("{filterApiEnabled:true}");
        answer("node", "{'data':{'node':{'__typename':'Collection','products':{'filters':[],'edges':[],'pageInfo':{'hasNextPage':false}}}}}");
        category("7", "T");
        BaseListFragment f = host(new BaseListFragment(), "categoryId", "7");
        until(() -> f.requireView().findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void cat27_filterApiFails() throws Exception {
        config("{filterApiEnabled:true}");
        category("7", "T");
        BaseListFragment f = host(new BaseListFragment(), "categoryId", "7");
        until(() -> !f.requireView().findViewById(R.id.progressView).isShown());
    }

    /** The category screen's search button returns the criteria, which replace its list with the backend's one product. */
    BaseListFragment searched(String categoryId, Intent criteria) throws Exception {
        answer("rest/api_product_list", "{'products':[{'id':'1'}],'totalPages':1}");
        CommonCategoryActivity c = start(CommonCategoryActivity.class, "categoryId", categoryId);
        c.findViewById(R.id.searchButton).performClick();
        Intent i = shadowOf(c).getNextStartedActivityForResult().intent;
        assertEquals(IntegrationSearchFilterActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(categoryId, i.getStringExtra("categoryId"));
        shadowOf(c).receiveResult(i, Activity.RESULT_OK,
                criteria.putExtra("categoryId", categoryId));
        later();
        BaseListFragment f = (BaseListFragment) c.getSupportFragmentManager().findFragmentById(R.id.content);
        until(() -> f.adapter.getItemCount() > 0);
        assertEquals(1, f.adapter.getItemCount());
        return f;
    }

    /** Search criteria returned to the category screen list the category's backend products in its sort. */
    @Test
    public void cat24_searchResult() throws Exception {
        category("7", "T");
        app.shop.util.CategoryRepository.findCategory("7").name = "Footwear";
        BaseListFragment f = searched("7", new Intent().putExtra("sort", "PRICE"));
        assertEquals("PRICE", f.sortType);
        assertEquals("Footwear", f.requireActivity().getTitle());
        assertTrue(list().get(list().size() - 1)[3].contains("sort=PRICE"));
    }

    /** All products in a sort, with no search text, are the backend's list too. */
    @Test
    public void cat25_allProductsSorted() throws Exception {
        assertEquals("PRICE", searched("all", new Intent().putExtra("sort", "PRICE")).sortType);
    }

    /** A search text returned with the criteria asks the backend's list for what it finds. */
    @Test
    public void cat25_searchText() throws Exception {
        assertEquals("boot", searched("all", new Intent().putExtra("query", "boot")).query);
        assertTrue(list().get(list().size() - 1)[3].startsWith("query=boot&"));
        // Within a category the search keeps to the category.
        category("7", "T");
        app.shop.util.CategoryRepository.findCategory("7").query = "shoes";
        searched("7", new Intent().putExtra("query", "boot"));
        assertTrue(list().get(list().size() - 1)[3].endsWith("&collection=shoes"));
    }
}
