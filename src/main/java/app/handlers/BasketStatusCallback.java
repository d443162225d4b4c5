/*
 * Moves a basket request's outcome onto the UI thread by handing the success flag, the stored flag
 * and the result data to BasketStatusRunnable.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

import app.shop.callbacks.BooleanResultCallback;

import java.util.Objects;

public final class BasketStatusCallback implements BooleanResultCallback {
    public final CommonBasketActivity activity;
    public final boolean flag;

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonBasketActivity commonBasketActivity = this.activity;
        boolean flag = this.flag;
        boolean visible = CommonBasketActivity.isVisible;
        Objects.requireNonNull(commonBasketActivity);
        // runOnUiThread runs the runnable at once when already on the UI thread and queues it
        // otherwise.
        commonBasketActivity.runOnUiThread(new BasketStatusRunnable(commonBasketActivity, success, flag, data));
    }

    public BasketStatusCallback(CommonBasketActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
