/*
 * Forwards a basket result to the UI thread: onResult wraps the stored activity and enabled flag,
 * together with the result's success flag and arguments, in a BasketEnabledResultRunnable that
 * runs through runOnUiThread.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

import app.shop.callbacks.ResultCallback;

public final class BasketEnabledResultCallback implements ResultCallback {
    public final CommonBasketActivity activity;
    public final boolean enabled;

    public BasketEnabledResultCallback(CommonBasketActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onResult(boolean success, Object[] arguments) {
        CommonBasketActivity activity = this.activity;
        boolean flag = this.enabled;
        activity.runOnUiThread(new BasketEnabledResultRunnable(activity, success, flag, arguments));
    }
}
