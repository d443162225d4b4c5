/*
 * Shows the product screen's progress dialog, then requests the product by id. The request carries
 * a Response that holds the same listener, id and time for the reply.
 */
package app.handlers;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import app.shop.callbacks.ProductRequests;

public final class ProgressRunnable implements Runnable {
    public final CustomizeProductDetailActivity.ProductListener outer;
    public final long id;
    public final long time;

    public ProgressRunnable(CustomizeProductDetailActivity.ProductListener listener, long id, long time) {
        this.outer = listener;
        this.id = id;
        this.time = time;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity.ProductListener listener = this.outer;
        long id = this.id;
        long time = this.time;
        listener.activity.progressDialog.show();
        // The id is sent as its decimal string; for example, 42L becomes "42".
        ProductRequests.fetchProduct(String.valueOf(id), new CustomizeProductDetailActivity.ProductListener.Response(listener, id, time));
    }
}
