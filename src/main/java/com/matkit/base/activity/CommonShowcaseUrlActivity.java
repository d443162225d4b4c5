package com.matkit.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import app.R;
import app.handlers.ActionClickListener2;

/** Shows a showcase link (extra "url"); the back button steps back in the page history. */
public class CommonShowcaseUrlActivity extends MatkitBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener2(this, 2));
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
