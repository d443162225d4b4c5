package com.matkit.base.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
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
        findViewById(R.id.backButton).setOnClickListener(new ActionClickListener2(this, 2));
        browseInPlace(this, webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Links open in the web screen's page, its forward button steps through the page history, and its action button is hidden. */
    static void browseInPlace(Activity activity, WebView webView) {
        // Store pages run their scripts, as in the app's other web screens.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Mail, phone and other links that are not web pages go to the app that takes them.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (URLUtil.isNetworkUrl(request.getUrl().toString())) {
                    return false;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                } catch (ActivityNotFoundException e) {
                    // no app takes it
                }
                return true;
            }
        });
        activity.findViewById(R.id.forwardButton).setOnClickListener(v -> {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        });
        activity.findViewById(R.id.actionButton).setVisibility(View.GONE);
    }
}
