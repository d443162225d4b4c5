/*
 * Exercises the web-page screens. It covers link routing and page-start handling in
 * CommonUrlFragment's WebViewClient, that fragment's bottom bar, history buttons and permission
 * prompts, the showcase tab group and showcase activity, alert message links, and footer pages
 * found by handle or by id. Tests save model rows to Realm through Gson and host the fragment with
 * a two-entry history. They then call the client callbacks directly and read the text of the next
 * started activity's intent. routes and goes return what shouldOverrideUrlLoading returned: true
 * means the app took the link, false means the page loads in place.
 */
package app.shop.content;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.net.Uri;
import android.webkit.*;
import app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import androidx.fragment.app.FragmentActivity;
import com.matkit.base.fragment.*;
import io.swagger.client.model.InitialDataConfigDto;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import model.*;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.*;
import util.AlertDialogBuilder;

/** Web pages: CommonUrlFragment, showcases, alert links, footer pages. */
public class WebTest extends ContentTest {
    CommonUrlFragment url;
    WebView web;
    WebViewClient client;

    /**
     * Each call saves the config with native links on, hosts a new fragment and pushes two history
     * entries ending in a and b. The page is then at b with one step back.
     */
    void url() {
        save("{nativeLinksEnabled:true}", InitialDataConfigDto.class);
        web = history((url = host(new CommonUrlFragment(), "url", "http://s/a")).webView);
        client = shadowOf(web).getWebViewClient();
    }

    static WebView history(WebView web) {
        shadowOf(web).pushEntryToHistory("http://s/a");
        shadowOf(web).pushEntryToHistory("http://s/b");
        return web;
    }

    /**
     * Reads and removes the next started activity; its text holds the component and data that
     * opens matches by substring, and an empty queue gives the text null.
     */
    String started() {
        return "" + shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    boolean routes(String link) {
        url();
        return goes(client, web, link);
    }

    /**
     * The request is a proxy that answers every method with Uri.parse(link), which serves getUrl.
     */
    static boolean goes(WebViewClient client, WebView web, String link) {
        return client.shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                WebTest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(link)));
    }

    void opens(String screen, String link) {
        assertTrue(routes(link));
        assertTrue(started().contains(screen));
    }

    /**
     * Gson fills the model from the JSON, and copyToRealmOrUpdate stores it in a transaction,
     * replacing any row with the same primary key.
     */
    void save(String json, Class<?> type) {
        Object row = new Gson().fromJson(j(json), type);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(row));
    }

    @Test public void cont15_externalLink() { opens("VIEW dat=tel:", "tel:1"); opens("dat=https://play.google.com", "https://play.google.com/store/apps/details?id=x"); }
    @Test public void cont16_cartAdd() { opens("null", "http://s/cart/add"); }
    @Test public void cont19_login() { opens("Login", "http://s/account/login"); }
    @Test public void cont20_register() { opens("SignUp", "http://s/account/register"); }
    @Test public void cont21_cart() { opens("Basket", "http://s/cart"); }
    /**
     * A page path that merely starts with cart is not the cart, so the WebView keeps it.
     */
    @Test public void cont21_pageNamedLikeCartLoadsInPlace() { assertFalse(routes("http://s/pages/cart-faq")); }
    @Test public void cont22_blog() {
        opens("BlogArticle", "http://s/blogs/news");
        // A tag's page shows the blog.
        assertTrue(routes("http://s/blogs/news/tagged/sale"));
        // The tagged link opens the blog list, not an article, so its intent has no articleHandle.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra("articleHandle"));
    }
    @Test public void cont22_linkNamingNoBlogOpensNothing() { opens("null", "http://s/blogs"); }

    @Test public void cont17_product() {
        save("{id:'p1',handle:'tee'}", Product.class);
        opens("ProductDetail", "http://s/products/tee");
    }

    @Test public void cont17_productLookedUp() throws Exception {
        // With no saved Product row for the handle, the product is looked up by productByHandle.
        // An answer with an id opens the product screen once it arrives, and an empty answer
        // leaves the WebView to load the link itself.
        answer("productByHandle", j("{'data':{'productByHandle':{'id':'P7'}}}"));
        assertTrue(routes("http://s/products/hat"));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(started().contains("ProductDetail"));
        answer("productByHandle", "{}");
        assertTrue(routes("http://s/products/cap"));
        await(() -> "http://s/products/cap".equals(web.getUrl()));
        assertEquals("http://s/products/cap", web.getUrl());
    }

    @Test public void cont18_collection() {
        save("{id:'c1',handle:'shoes'}", Category.class);
        opens("Category", "http://s/collections/shoes");
    }

    @Test public void cont23_pageStartRouting() {
        save("{id:'p2',handle:'cartoon'}", Product.class);
        url();
        // onPageStarted routes like a tapped link, so a product or login page that starts loading
        // opens its screen.
        client.onPageStarted(web, "http://s/products/cartoon", null);
        assertTrue(started().contains("ProductDetail"));
        client.onPageStarted(web, "http://s/account/login", null);
        assertTrue(started().contains("Login"));
    }

    @Test public void cont24_pageStartThenFinish() {
        url();
        client.onPageStarted(web, "http://s/b", null);
        // While a page loads, the progress bar and bottom bar show, and back, with history behind
        // it, takes the color_26 tint. After going back, forward takes the same tint.
        assertTrue(url.progressBar.isShown() && url.bottomBar.isShown());
        ColorFilter tint = new PorterDuffColorFilter(url.getResources().getColor(R.color.color_26), PorterDuff.Mode.SRC_IN);
        assertEquals(tint, url.backButton.getColorFilter());
        client.onPageFinished(web, "http://s/b");
        assertFalse(url.progressBar.isShown());
        web.goBack();
        client.onPageStarted(web, "http://s/a", null);
        assertEquals(tint, url.forwardButton.getColorFilter());
    }

    @Test public void cont14_forward() {
        url();
        web.goBack();
        url.forwardButton.performClick();
        assertEquals("http://s/b", web.getUrl());
    }

    @Test public void cont27_scrollDownHidesBar() {
        url();
        // After showBottomBar, a downward scroll starts the hide animation; a second of
        // main-looper time ends it with the bar hidden.
        url.showBottomBar();
        web.scrollTo(0, 100);
        assertTrue(url.isAnimating);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(url.bottomBar.isShown() || url.isAnimating);
    }

    @Test public void cont28_scrollUpShowsBar() {
        url();
        web.scrollTo(0, 100);
        web.scrollTo(0, 0);
        assertTrue(url.bottomBar.isShown());
    }

    /**
     * Sends a request for audio and video capture from origin and counts the answers: element 0
     * counts grants, element 1 counts denials.
     */
    int[] ask(String origin) {
        int[] answers = {0, 0};
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE, RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answers[0]++; }
            public void deny() { answers[1]++; }
        });
        idle();
        return answers;
    }

    @Test public void cont29_microphonePermission() {
        url();
        save("{shopUrl:'http://s'}", Shop.class);
        // Another site's page is refused; the store's takes one answer (the platform's throws on a second).
        assertArrayEquals(new int[]{0, 1}, ask("http://t/"));
        assertArrayEquals(new int[]{1, 0}, ask("http://s/"));
        // The grant path also asks the activity for a runtime permission with request code 123.
        assertEquals(123, shadowOf(url.getActivity()).getLastRequestedPermission().requestCode);
    }

    /**
     * Saves count showcases in group g plus count, with ids made of count and index (4 gives 40 to
     * 43) and titles from S0. It then hosts the group fragment for that group and returns its tab
     * strip.
     */
    TabLayout tabs(int count) {
        for (int i = 0; i < count; i++) {
            save("{id:'" + count + i + "',groupId:'g" + count + "',title:'S" + i + "'}", Showcase.class);
        }
        GroupShowcaseFragment group = host(new GroupShowcaseFragment(), "showcaseId", "g" + count);
        idle();
        return group.getView().findViewById(R.id.tabLayout);
    }

    @Test public void cont12_tabs() {
        TabLayout tabs = tabs(4);
        assertEquals(app.handlers.AppUtils.getAccentColor(), tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs.getTabMode());
        assertEquals("S3", tabs.getTabAt(3).getText());
        // A single showcase hides the tab strip, and a group row with tabScrollable true makes two
        // tabs scrollable.
        assertEquals(android.view.View.GONE, tabs(1).getVisibility());
        save("{id:'g2',tabScrollable:true}", Showcase.class);
        assertEquals(TabLayout.MODE_SCROLLABLE, tabs(2).getTabMode());
        // The pages go with the group, not with the screen it is shown in.
        assertFalse(((FragmentActivity) tabs.getContext()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonUrlFragment));
    }

    @Test public void cont13_showcaseBack() {
        CommonShowcaseUrlActivity screen = Robolectric.setupActivity(CommonShowcaseUrlActivity.class);
        history(screen.webView);
        screen.findViewById(R.id.backButton).performClick();
        assertEquals("http://s/a", screen.webView.getUrl());
        // A mail link goes to the mail app; a web link loads in the page.
        WebViewClient links = shadowOf(screen.webView).getWebViewClient();
        assertTrue(goes(links, screen.webView, "mailto:a@b.c"));
        assertEquals("mailto:a@b.c", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        assertFalse(goes(links, screen.webView, "http://s/c"));
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
    }

    @Test public void cont11_alertLink() {
        // Only a message holding a web link gets a click handler; tapping it opens the showcase
        // URL screen and closes the dialog.
        AlertDialogBuilder alert = new AlertDialogBuilder(Robolectric.setupActivity(CommonShowcaseUrlActivity.class));
        alert.show("No account for demo@example.com", "OK", null, true);
        assertFalse(alert.alertBuilder.messageView.hasOnClickListeners());
        alert.show("See https://shop.com/terms", "OK", null, true);
        alert.alertBuilder.messageView.performClick();
        assertTrue(started().contains("ShowcaseUrl"));
        assertFalse(alert.alertBuilder.dialog.isShowing());
    }

    /**
     * The footer fragment from the last page call, kept so tests can read its WebView after page
     * returns.
     */
    CommonFooterDetailFragment last;

    /** The menu's page row for the page named. */
    String page(String id) throws Exception {
        // A fresh Theme5MainActivity opens the page, and the pending transaction is run so the
        // footer fragment is in place. The helper then waits until its WebView has had data loaded
        // and returns that data.
        com.matkit.theme5.activity.Theme5MainActivity a = Robolectric.buildActivity(com.matkit.theme5.activity.Theme5MainActivity.class).setup().get();
        a.open("page", id);
        a.getSupportFragmentManager().executePendingTransactions();
        ShadowWebView page = shadowOf((last = (CommonFooterDetailFragment) a.getSupportFragmentManager().findFragmentById(R.id.content)).webView);
        await(() -> page.getLastLoadDataWithBaseURL() != null);
        return page.getLastLoadDataWithBaseURL().data;
    }

    @Test public void cont8_pageByHandle() throws Exception {
        save("{shopUrl:'https://s'}", model.Shop.class);
        answer("page", j("{'data':{'page':{'id':'p1','handle':'about','body':'Hi'}}}"));
        assertEquals("Hi", page("about"));
        // Its relative links and pictures are on the shop's site.
        assertEquals("https://s", shadowOf(last.webView).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test public void cont8_pageMissing() throws Exception {
        answer("page", j("{'data':{'page':null}}"));
        assertEquals("Nothing here yet", page("gone"));
    }

    @Test public void cont10_pagesByIds() throws Exception {
        // An id in global-id form is fetched through a nodes query by ids asking for the Page
        // fields; an answer without nodes also falls back to the missing-page text.
        answer("nodes", j("{'data':{'nodes':[{'__typename':'Page','id':'gid://shopify/Page/2','body':'Q'}]}}"));
        assertEquals("Q", page("gid://shopify/Page/2"));
        assertTrue(server.requests().stream().anyMatch(r -> r[2].contains("(ids:[\\\"gid://shopify/Page/2\\\"]){__typename,id,... on Page{handle,title,body}")));
        answer("nodes", j("{'data':{}}"));
        assertEquals("Nothing here yet", page("gid://shopify/Page/3"));
    }

    @Test public void cont30_footerMinScroll() {
        CommonFooterDetailFragment footer = host(new CommonFooterDetailFragment(), "", "");
        // minScrollY keeps the footer WebView from scrolling above 30, so scrolling to 10 leaves
        // it at 30.
        footer.minScrollY = 30;
        footer.webView.scrollTo(0, 80);
        footer.webView.scrollTo(0, 10);
        assertEquals(30, footer.webView.getScrollY());
    }
}
