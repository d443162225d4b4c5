/*
 * Loads the "url" extra in a script-enabled WebView and hides the action button. ThankYouClient
 * checks each finished page: when its URL contains "/thank_you" it clears the basket items, the
 * checkout and the shipping type, sets RESULT_OK and shows a thank-you alert. CommonPickUpActivity
 * reuses the same client.
 */
package com.matkit.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.matkit.MatkitApplication;

import app.R;
import app.handlers.AppUtils;
import app.handlers.LoginSignUpClickListener;
import app.handlers.WebNavClickListener;
import util.AlertDialogBuilder;

/** Web checkout: loads the checkout page given in the extra "url"; its thank-you page ends the order. */
public class CommonWebCheckoutActivity extends MatkitBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.forwardButton).setOnClickListener(new WebNavClickListener(this, 2));
        // Steps back through the checkout pages first and leaves the screen only when there is no
        // page history left.
        findViewById(R.id.backButton).setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
        });
        findViewById(R.id.actionButton).setVisibility(View.GONE);
        // Set before loadUrl so the first page is already checked.
        webView.setWebViewClient(new ThankYouClient(this));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Keeps the checkout pages in the screen; the store's thank-you page ends the order. */
    public static class ThankYouClient extends WebViewClient {
        /**
         * Used both to set the result and as the context for the alert.
         */
        private final Activity activity;

        public ThankYouClient(Activity activity) {
            this.activity = activity;
        }

        /**
         * Runs for each page that finishes loading; the URL is matched as a substring, so a query
         * string after "/thank_you" still matches.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // The basket and its checkout are done.
            if (url.contains("/thank_you")) {
                // Empties the basket's items, then drops the checkout, then resets the shipping
                // type to 0 for the next order.
                MatkitApplication.instance.getItemMap().clear();
                AppUtils.clearCheckout();
                MatkitApplication.instance.shippingType = 0;
                // Set before the alert so the caller gets RESULT_OK whenever this activity
                // finishes.
                activity.setResult(Activity.RESULT_OK);
                AlertDialogBuilder alert = new AlertDialogBuilder(activity);
                // The alert's OK button is handled by LoginSignUpClickListener with mode 1.
                alert.show(activity.getString(R.string.application_alert_message_thank_you),
                        activity.getString(R.string.button_title_ok).toUpperCase(), new LoginSignUpClickListener(alert, 1), false);
            }
        }
    }
}
