/*
 * Carries a title, message and flag captured at construction into a BasketTitleRunnable run on the
 * basket activity's UI thread, together with each result's success flag and arguments.
 */
package app.handlers;

import com.matkit.base.activity.CommonBasketActivity;

import app.shop.callbacks.ResultCallback;

public final class BasketTitleCallback implements ResultCallback {
    public final String title;
    public final String message;
    public final CommonBasketActivity activity;
    public final boolean flag;

    public BasketTitleCallback(CommonBasketActivity activity, String title, boolean flag, String message) {
        this.activity = activity;
        this.title = title;
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void onResult(boolean success, Object[] arguments) {
        CommonBasketActivity activity = this.activity;
        String title = this.title;
        boolean flag = this.flag;
        String message = this.message;
        // The runnable's argument order differs from the constructor's: the result's success flag
        // comes second and its arguments last.
        activity.runOnUiThread(new BasketTitleRunnable(activity, success, title, flag, message, arguments));
    }
}
