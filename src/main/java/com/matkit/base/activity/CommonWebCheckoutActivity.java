package com.matkit.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.R;
import app.handlers.WebNavClickListener;

/** Web checkout: loads the checkout page given in the extra "url". */
public class CommonWebCheckoutActivity extends MatkitBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        findViewById(R.id.forwardButton).setOnClickListener(new WebNavClickListener(this, 2));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
