package app.shop.catalog;

import static org.junit.Assert.*;

import com.matkit.base.fragment.BaseListFragment;
import org.junit.Test;

/** Product list pages from the backend, or from the storefront filter API. */
public class ProductListTest extends Catalog {
    BaseListFragment open() throws Exception {
        category("7", "T");
        BaseListFragment f = host(new BaseListFragment(), "categoryId", "7");
        until(() -> f.adapter.getItemCount() > 0);
        assertTrue(f.hasMore);
        return f;
    }

    @Test
    public void cat24_backendPage() throws Exception {
        answer("rest/api_product_list", "{'products':[{'id':'1'},{'id':'2'}],'totalPages':2}");
        assertEquals(2, open().adapter.getItemCount());
    }

    @Test
    public void cat27_filterApiPage() throws Exception {
        config("{filterApiEnabled:true}");
        answer("node", page(0, true));
        assertEquals("p29", open().pageCursor);
    }
}
