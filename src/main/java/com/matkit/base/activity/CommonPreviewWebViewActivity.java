package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
        // Links open in this page, and forward steps through its history.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.forwardButton).setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        findViewById(R.id.actionButton).setVisibility(View.GONE);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
