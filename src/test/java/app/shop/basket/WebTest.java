/*
 * Tests the web checkout screen and the store pick-up page, each started with a "url" extra. It
 * covers back and forward through the `WebView` history, the delayed close after an order-complete
 * page, and how a stored pick-up handle is escaped into the JavaScript the page runs.
 */
package app.shop.basket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.R;
import app.handlers.AppUtils;
import com.matkit.base.activity.CommonPickUpActivity;
import com.matkit.base.activity.CommonWebCheckoutActivity;
import org.junit.Test;

/** Web checkout and its store pick-up page. */
public class WebTest extends Basket {
    @Test
    public void bask69_forward() {
        CommonWebCheckoutActivity a = start(CommonWebCheckoutActivity.class, "url", "http://s/1");
        // History holds two entries with "s/2" current, so back must move to "s/1" without
        // finishing the screen, and forward must return to "s/2".
        shadowOf(a.webView).pushEntryToHistory("http://s/1");
        shadowOf(a.webView).pushEntryToHistory("http://s/2");
        a.findViewById(R.id.backButton).performClick();
        assertTrue("http://s/1".equals(a.webView.getUrl()) && !a.isFinishing());
        a.findViewById(R.id.forwardButton).performClick();
        assertEquals("http://s/2", a.webView.getUrl());
    }

    @Test
    public void plat32_orderComplete() {
        CommonWebCheckoutActivity a = start(CommonWebCheckoutActivity.class, "url", "http://s/1");
        // Simulates the `WebView` finishing a page whose URL ends in "thank_you", which the screen
        // must treat as a completed order.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "http://s/thank_you");
        assertEquals("Thank you", alert());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
        ok();
        assertFalse(a.isFinishing() || shown());
        // Advances the main looper by 500 ms, so the delayed close runs; only after it has run are
        // the basket items and the checkout expected to be cleared.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(a.isFinishing() && app.getItemMap().isEmpty() && app.checkout == null);
    }

    @Test
    public void bask63_pickUpLocation() {
        // The handle holds '.' and '%' so the test can check that each is backslash-escaped inside
        // the attribute selector of the evaluated JavaScript.
        app.preferences.edit().putString(AppUtils.PREF_PICK_UP_HANDLE, "a.b%c").commit();
        CommonPickUpActivity a = start(CommonPickUpActivity.class, "url", "http://s/1");
        a.findViewById(R.id.actionButton).performClick();
        assertTrue(shadowOf(a.webView).getLastEvaluatedJavascript().contains("[value=\"a\\.b\\%c\"]"));
    }
}
