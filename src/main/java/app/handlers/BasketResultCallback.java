/*
 * Moves a basket request's outcome onto the UI thread, passing the success flag, the result data,
 * and the label and flag captured at construction to BasketResultRunnable, which does the actual
 * handling.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

import app.shop.callbacks.BooleanResultCallback;

import java.util.Objects;

public final class BasketResultCallback implements BooleanResultCallback {
    public final CommonBasketActivity activity;
    public final String label;
    public final boolean flag;

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonBasketActivity commonBasketActivity = this.activity;
        String label = this.label;
        boolean flag = this.flag;
        boolean visible = CommonBasketActivity.isVisible;
        Objects.requireNonNull(commonBasketActivity);
        commonBasketActivity.runOnUiThread(new BasketResultRunnable(commonBasketActivity, success, label, flag, data));
    }

    /**
     * label and flag are fixed per instance, so each request that needs different values needs its
     * own callback.
     */
    public BasketResultCallback(CommonBasketActivity activity, String label, boolean flag) {
        this.activity = activity;
        this.label = label;
        this.flag = flag;
    }
}
