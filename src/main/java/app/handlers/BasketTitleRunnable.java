/*
 * Applies a basket answer that carries its own alert title and message. The progress is always
 * hidden. Failure shows the error and stops. Success reloads the cart and, when flag is set, shows
 * title and message with a single uppercased OK button.
 */
package app.handlers;

import android.view.View;

import com.matkit.base.activity.CommonBasketActivity;

import app.R;
import util.AlertDialogBuilder;

/** Basket answer with its own title and message: success redraws (and shows them if flag). */
public final class BasketTitleRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final String title;
    public final boolean flag;
    public final String message;
    public final Object[] args;

    public BasketTitleRunnable(CommonBasketActivity activity, boolean success, String title, boolean flag, String message, Object[] args) {
        this.activity = activity;
        this.success = success;
        this.title = title;
        this.flag = flag;
        this.message = message;
        this.args = args;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        // Returning here keeps a failed answer from reloading the cart or showing the success
        // alert.
        if (!success) {
            BasketUpdateRunnable.showError(activity, args);
            return;
        }
        // The cart reload starts before the alert opens, so the basket behind the dialog is
        // redrawn.
        activity.reloadCart();
        if (flag) {
            new AlertDialogBuilder(activity).showAlert(title, message,
                    activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
