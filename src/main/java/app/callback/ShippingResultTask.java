/*
 * Handles the result of setting the checkout's shipping line. Success unlocks the ship button and
 * then opens the review step. Failure empties the rate label and hands the error data to a dialog
 * runnable.
 */
package app.callback;

import com.matkit.base.fragment.CommonShippingFragment;

import app.callbacks.DialogRunnable;

/** Shipping line result: success unlocks the ship button and opens the review step, failure warns. */
public final class ShippingResultTask implements Runnable {
    public final CommonShippingFragment fragment;
    public final boolean success;
    public final Object[] data;

    public ShippingResultTask(CommonShippingFragment fragment, boolean success, Object[] data) {
        this.fragment = fragment;
        this.success = success;
        this.data = data;
    }

    @Override
    public void run() {
        if (success) {
            new ShippingButtonRunnable(fragment, 1).run();
            fragment.checkoutActivity.showReview();
        } else {
            // The rate label is emptied before the warning, so no rate stays shown for a line that
            // was not set.
            fragment.rateLabel.setText(null);
            new DialogRunnable(fragment, data, 1).run();
        }
    }
}
