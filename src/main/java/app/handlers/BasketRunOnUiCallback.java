/*
 * Moves a basket update result onto the UI thread: onResult passes the success flag and arguments,
 * with the stored activity, to a BasketUpdateRunnable.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

import app.shop.callbacks.ResultCallback;

public final class BasketRunOnUiCallback implements ResultCallback {
    public final CommonBasketActivity activity;

    public BasketRunOnUiCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] arguments) {
        this.activity.runOnUiThread(new BasketUpdateRunnable(this.activity, success, arguments));
    }
}
