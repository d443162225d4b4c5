/*
 * Opens the "url" extra using the in-place browsing setup shared with the showcase screen; back
 * goes through WebNavClickListener.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.R;
import app.handlers.WebNavClickListener;

/** Shows the previewed store's web page given in the extra "url". */
public class CommonPreviewWebViewActivity extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.backButton).setOnClickListener(new WebNavClickListener(this, 1));
        WebView webView = findViewById(R.id.webView);
        // Runs before loadUrl so the first page already loads with scripts on and the link
        // handling in place.
        CommonShowcaseUrlActivity.browseInPlace(this, webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
