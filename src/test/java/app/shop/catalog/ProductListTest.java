package app.shop.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.handlers.AppUtils;
import com.matkit.base.fragment.BaseListFragment;
import io.realm.Realm;
import model.Category;
import org.junit.Test;

/** Product list pages from the backend, or from the storefront filter API. */
public class ProductListTest extends Catalog {
    BaseListFragment open() throws Exception {
        Category c = new Category();
        c.id = "7";
        c.collectionId = "C7";
        Realm.getDefaultInstance().Q(c);
        BaseListFragment f = new BaseListFragment();
        f.setArguments(AppUtils.createBundle("categoryId", "7"));
        host(f);
        until(() -> f.adapter.getItemCount() > 0);
        return f;
    }

    @Test
    public void cat24_backendPage() throws Exception {
        answer("rest/api_product_list", "{\"products\":[{\"id\":\"1\"},{\"id\":\"2\"}],\"totalPages\":2}");
        BaseListFragment f = open();
        assertEquals(2, f.adapter.getItemCount());
        assertTrue(f.hasMore);
    }

    @Test
    public void cat27_filterApiPage() throws Exception {
        config("{filterApiEnabled:true}");
        answer("node", page(0, true).replace("\"products\":{", "\"products\":{\"filters\":[],"));
        BaseListFragment f = open();
        assertEquals(30, f.adapter.getItemCount());
        assertEquals("p29", f.pageCursor);
        assertTrue(f.hasMore);
    }
}
