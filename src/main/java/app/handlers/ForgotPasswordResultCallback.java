/*
 * Forgot-password result callback that moves the outcome onto the screen's UI thread.
 */
package app.handlers;

import app.shop.callbacks.BooleanResultCallback;

import com.matkit.base.activity.CommonForgotPasswordActivity;

/** Recover-password result (kind 2): shown on the forgot-password screen's UI thread. */
public final class ForgotPasswordResultCallback implements BooleanResultCallback {
    public final CommonForgotPasswordActivity activity;

    public ForgotPasswordResultCallback(CommonForgotPasswordActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        // success and args go unchanged to ForgotPasswordResultRunnable, which is posted with
        // runOnUiThread because the result may arrive on a background thread.
        activity.runOnUiThread(new ForgotPasswordResultRunnable(activity, success, args));
    }
}
