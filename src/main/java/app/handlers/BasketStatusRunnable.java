/*
 * Applies a basket status answer on the basket screen. The progress is always hidden, then success
 * or failure decides what else changes.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/** Basket status answer: success shows the protection note when flag is set, failure warns. */
public final class BasketStatusRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final boolean flag;
    public final Object[] data;

    public BasketStatusRunnable(CommonBasketActivity activity, boolean success, boolean flag, Object[] data) {
        this.activity = activity;
        this.success = success;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        if (success) {
            // flag is read only on success: true shows the protection note, false removes it from
            // the layout, and the totals are recounted either way.
            activity.protectionLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
            activity.updateTotals();
        } else {
            // Failure leaves the protection note as it was and shows args[0], or the generic error
            // text.
            BasketUpdateRunnable.showError(activity, data);
        }
    }
}
