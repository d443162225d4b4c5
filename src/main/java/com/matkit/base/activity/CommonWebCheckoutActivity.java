package com.matkit.base.activity;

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
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.actionButton).setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The store's thank-you page ends the order: the basket and its checkout are done.
                if (url.contains("/thank_you")) {
                    MatkitApplication.instance.getItemMap().clear();
                    AppUtils.clearCheckout();
                    AlertDialogBuilder alert = new AlertDialogBuilder(CommonWebCheckoutActivity.this);
                    alert.show(getString(R.string.application_alert_message_thank_you),
                            getString(R.string.button_title_ok).toUpperCase(), new LoginSignUpClickListener(alert, 1), false);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
