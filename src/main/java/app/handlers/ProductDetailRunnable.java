package app.handlers;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import shared.CompletionCallback;

/** kind 0: hands a product-detail step's outcome to the waiting callback on the UI thread. */
public final class ProductDetailRunnable implements Runnable {
    public final boolean success;
    public final CompletionCallback callback;

    public ProductDetailRunnable(CustomizeProductDetailActivity activity, boolean success, CompletionCallback callback, int kind) {
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(success);
    }
}
