/*
 * Loads the "url" extra in a script-enabled WebView whose client is the web checkout's
 * ThankYouClient. Finishing an order on this page therefore clears the basket and checkout the
 * same way the web checkout does.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.R;
import app.handlers.MenuClickListener;

/** Store pick-up page of the web checkout (extra "url"). */
public class CommonPickUpActivity extends MatkitBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonWebCheckoutActivity.ThankYouClient(this));
        findViewById(R.id.actionButton).setOnClickListener(new MenuClickListener(this, 0));
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        // Only back and the menu action are offered; there is no forward navigation.
        findViewById(R.id.forwardButton).setVisibility(View.GONE);
        String url = getIntent().getStringExtra("url");
        // Without the extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
