package app.handlers;

import android.app.Activity;
import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

import app.R;
import util.AlertDialogBuilder;

/** Answer to sending the basket lines: success redraws the basket, failure shows the error. */
public final class BasketUpdateRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] args;

    public BasketUpdateRunnable(CommonBasketActivity activity, boolean success, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.args = args;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        if (success) {
            activity.reloadCart();
        } else {
            showError(activity, args);
        }
    }

    // Alert with args[0], or the generic error text when there is no message; shared by the
    // basket runnables.
    static void showError(Activity activity, Object[] args) {
        String message = args != null && args.length > 0 && args[0] instanceof String && !((String) args[0]).isEmpty()
                ? (String) args[0] : activity.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(activity).show(message, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
