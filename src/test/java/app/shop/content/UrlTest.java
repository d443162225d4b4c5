package app.shop.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import app.shop.util.CategoryRepository;
import com.google.gson.Gson;
import com.matkit.base.fragment.CommonUrlFragment;
import io.swagger.client.model.InitialDataConfigDto;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Store web page (CommonUrlFragment): links opened natively, navigation bar, permissions. */
public class UrlTest extends ContentTest {
    CommonUrlFragment page;
    WebViewClient client;

    @Before
    public void open() {
        CategoryRepository.saveConfig(realm, new Gson().fromJson("{nativeLinksEnabled:true}", InitialDataConfigDto.class));
        page = host(new CommonUrlFragment(), "url", "https://s/pages/a");
        client = shadowOf(page.webView).getWebViewClient();
    }

    Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String route(String url) {
        assertTrue(client.shouldOverrideUrlLoading(page.webView, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url))));
        Intent intent = started();
        if (intent != null && intent.getComponent() == null) {
            return intent.getDataString();
        }
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    void save(Object row) {
        realm.executeTransaction(r -> r.Q(row));
    }

    @Test
    public void cont15_externalLink() {
        assertEquals("tel:123", route("tel:123"));
    }

    @Test
    public void cont16_cartAdd() {
        assertNull(route("https://s/cart/add"));
    }

    @Test
    public void cont17_product() {
        save(new Gson().fromJson("{id:'p1',handle:'tee'}", model.Product.class));
        assertEquals("CustomizeProductDetailActivity", route("https://s/products/tee"));
    }

    @Test
    public void cont18_collection() {
        save(new Gson().fromJson("{id:'c1',handle:'shoes'}", model.Category.class));
        assertEquals("CommonCategoryActivity", route("https://s/collections/shoes"));
    }

    @Test
    public void cont19_login() {
        assertEquals("CommonLoginActivity", route("https://s/account/login"));
    }

    @Test
    public void cont20_register() {
        assertEquals("CommonSignUpActivity", route("https://s/account/register"));
    }

    @Test
    public void cont21_cart() {
        assertEquals("CommonBasketActivity", route("https://s/cart"));
    }

    @Test
    public void cont22_blog() {
        assertEquals("BlogArticleDetailActivity", route("https://s/blogs/news"));
    }

    @Test
    public void cont23_pageStartRouting() {
        save(new Gson().fromJson("{id:'p2',handle:'cartoon-tee'}", model.Product.class));
        client.onPageStarted(page.webView, "https://s/products/cartoon-tee", null);
        assertTrue(started().getComponent().getClassName().endsWith("CustomizeProductDetailActivity"));
    }

    @Test
    public void cont24_pageStartNavigation() {
        page.webView.loadUrl("https://s/pages/b");
        client.onPageStarted(page.webView, "https://s/pages/b", null);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
    }

    @Test
    public void cont25_pageFinished() {
        shadowOf(page.webView).performSuccessfulPageLoadClientCallbacks();
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void cont14_forward() {
        page.webView.loadUrl("https://s/pages/b");
        page.webView.goBack();
        page.forwardButton.performClick();
        assertEquals("https://s/pages/b", page.webView.getUrl());
    }

    @Test
    public void cont27_scrollDownHidesBar() {
        page.showBottomBar();
        page.webView.scrollTo(0, 100);
        assertTrue(page.isAnimating);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, page.bottomBar.getVisibility());
        assertFalse(page.isAnimating);
    }

    @Test
    public void cont28_scrollUpShowsBar() {
        page.webView.loadUrl("https://s/pages/b");
        page.webView.scrollTo(0, 100);
        page.webView.scrollTo(0, 0);
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
    }

    @Test
    public void cont29_microphonePermission() {
        String[][] granted = {null};
        shadowOf(page.webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return null;
            }

            public String[] getResources() {
                return new String[]{RESOURCE_AUDIO_CAPTURE};
            }

            public void grant(String[] resources) {
                granted[0] = resources;
            }

            public void deny() {
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, granted[0].length);
        assertEquals(123, shadowOf(page.getActivity()).getLastRequestedPermission().requestCode);
    }
}
