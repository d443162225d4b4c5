package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/**
 * Answer to a basket status request: success shows or hides the protection note as flag says;
 * failure shows the error.
 */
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
            activity.protectionLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
            activity.updateTotals();
        } else {
            BasketUpdateRunnable.showError(activity, data);
        }
    }
}
