package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

/** Answer for one discount code: accepted clears the field and redraws the basket, else warns. */
public final class BasketResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String code;
    public final boolean silent;
    public final Object[] data;

    public BasketResultRunnable(CommonBasketActivity activity, boolean success, String code, boolean silent, Object[] data) {
        this.activity = activity;
        this.success = success;
        this.code = code;
        this.silent = silent;
        this.data = data;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        if (success) {
            if (!activity.appliedCodes.contains(code)) {
                activity.appliedCodes.add(code);
            }
            if (code.contentEquals(activity.discountCodeInput.getText())) {
                activity.discountCodeInput.setText("");
            }
            // The discounted checkout is already stored; sending the lines again would replace it.
            activity.reloadCart();
        } else {
            // A code the store refuses on a new checkout is told too, and not sent again.
            if (silent) {
                activity.appliedCodes.remove(code);
            }
            BasketUpdateRunnable.showError(activity, data);
        }
    }
}
