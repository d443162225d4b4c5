package app.shop.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import com.matkit.base.fragment.CommonFooterDetailFragment;
import model.Page;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/** Footer page screen: store content pages by handle or id, and its scroll limit. */
public class PageTest extends ContentTest {

    String shown(String key, String value) throws Exception {
        ShadowWebView web = shadowOf(host(new CommonFooterDetailFragment(), key, value).webView);
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void cont8_pageByHandle() throws Exception {
        answer("page", j("{'data':{'page':{'id':'p1','handle':'about','title':'About','body':'Hi'}}}"));
        assertEquals("Hi", shown("pageHandle", "about"));
        assertFalse(realm.where(Page.class).findFirst().listed);
    }

    @Test
    public void cont10_pagesByIds() throws Exception {
        answer("nodes", j("{'data':{'nodes':[{'__typename':'Page','id':'p2','handle':'faq','title':'FAQ','body':'Q'}]}}"));
        assertEquals("Q", shown("pageId", "p2"));
        assertTrue(lastBody("/graphql").contains("nodes(ids:[\\\"p2\\\"]){__typename,id,... on Page{handle,title,body}}"));
        assertTrue(realm.where(Page.class).findFirst().listed);
    }

    @Test
    public void cont10_serverError() throws Exception {
        host(new CommonFooterDetailFragment(), "pageId", "p2");
        await(() -> ShadowLog.getLogsForTag("RequestError").size() > 0);
        assertTrue(ShadowLog.getLogsForTag("RequestError").get(0).msg.startsWith("Shopify getPagesByIDs"));
    }

    @Test
    public void cont30_minScroll() {
        Bundle args = new Bundle();
        args.putInt("minScrollY", 30);
        CommonFooterDetailFragment footer = host(new CommonFooterDetailFragment(), args);
        footer.webView.scrollTo(0, 80);
        footer.webView.scrollTo(0, 10);
        assertEquals(30, footer.webView.getScrollY());
    }
}
