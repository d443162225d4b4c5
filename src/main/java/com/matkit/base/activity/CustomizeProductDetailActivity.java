package com.matkit.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.R;
import app.handlers.ProgressRunnable;

/** Product customiser web page (extra "url"); the product it reports is fetched and opened. */
public class CustomizeProductDetailActivity extends MatkitBaseActivity {

    public AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        progressDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ProductListener(this), "ProductListener");
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    public void openProduct(long productId, long variantId, int mode) {
        progressDialog.dismiss();
        startActivity(new Intent(this, CustomizeProductDetailActivity.class)
                .putExtra("productId", String.valueOf(productId))
                .putExtra("variantId", String.valueOf(variantId))
                .putExtra("mode", mode));
    }

    /** Called by the customiser page with the product and variant the buyer configured. */
    public static class ProductListener {
        public final CustomizeProductDetailActivity this$0;

        public ProductListener(CustomizeProductDetailActivity activity) {
            this.this$0 = activity;
        }

        @JavascriptInterface
        public void onProductSelected(long productId, long variantId) {
            this$0.runOnUiThread(new ProgressRunnable(this, productId, variantId));
        }
    }
}
