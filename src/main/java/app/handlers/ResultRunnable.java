/*
 * Finishes a product request on the detail screen, reaching the activity through
 * callback.listener. Success opens the product with the start and end values and 0. Failure shows
 * an error alert whose button is handled by a CloseProductClickListener of kind 1 on that
 * activity.
 */
package app.handlers;

import com.matkit.base.activity.CustomizeProductDetailActivity;

import app.R;
import util.AlertDialogBuilder;

/**
 * Runnable that handles the result of a product request.
 */
public final class ResultRunnable implements Runnable {
    public final CustomizeProductDetailActivity.ProductListener.Response callback;
    public final boolean success;
    public final long start;
    public final long end;

    public ResultRunnable(CustomizeProductDetailActivity.ProductListener.Response callback, boolean success, long start, long end) {
        this.callback = callback;
        this.success = success;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity.ProductListener.Response callback = this.callback;
        boolean success = this.success;
        long start = this.start;
        long end = this.end;
        if (success) {
            CustomizeProductDetailActivity activity = callback.listener.activity;
            activity.openProduct(start, end, 0);
        } else {
            // This alert's OK label is not uppercased, and its dialog flag is false.
            new AlertDialogBuilder(callback.listener.activity).show(
                    callback.listener.activity.getString(R.string.ann_error_has_occured),
                    callback.listener.activity.getString(R.string.button_title_ok),
                    new CloseProductClickListener(callback.listener.activity, 1),
                    false
            );
        }
    }
}
