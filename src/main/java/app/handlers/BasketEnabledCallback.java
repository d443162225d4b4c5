/*
 * Hands a basket result back to the UI thread: onResult ignores the success flag and arguments,
 * and posts a BasketEnabledRunnable built only from the stored activity and enabled flag.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

import app.shop.callbacks.ResultCallback;

public final class BasketEnabledCallback implements ResultCallback {
    public final CommonBasketActivity activity;
    public final boolean enabled;

    public BasketEnabledCallback(CommonBasketActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onResult(boolean success, Object[] arguments) {
        CommonBasketActivity activity = this.activity;
        boolean flag = this.enabled;
        activity.runOnUiThread(new BasketEnabledRunnable(activity, flag));
    }
}
