package com.matkit.base.activity;

import app.handlers.ResultRunnable;
import app.shop.callbacks.ResultCallback;

/** Answer of the product fetch started for a configured product; shown on the customiser screen. */
public class CustomizeProductDetailActivity$ProductListener$Response implements ResultCallback {
    public final CustomizeProductDetailActivity.ProductListener val$i;
    public final long productId;
    public final long variantId;

    public CustomizeProductDetailActivity$ProductListener$Response(
            CustomizeProductDetailActivity.ProductListener listener, long productId, long variantId) {
        this.val$i = listener;
        this.productId = productId;
        this.variantId = variantId;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        val$i.this$0.runOnUiThread(new ResultRunnable(this, success, productId, variantId));
    }
}
