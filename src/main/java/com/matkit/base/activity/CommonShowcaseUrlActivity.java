package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.R;
import app.handlers.ActionClickListener2;

/** Shows a showcase link (extra "url"); the back and forward buttons step through the page history. */
public class CommonShowcaseUrlActivity extends MatkitBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        // Links open in this page, so back and forward step through its history.
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener2(this, 2));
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
