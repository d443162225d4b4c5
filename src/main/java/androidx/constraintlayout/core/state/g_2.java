package androidx.constraintlayout.core.state;

import app.handlers.ForgotPasswordResultRunnable;
import app.shop.callbacks.BooleanResultCallback;
import app.shop.callbacks.ResultCallback;

import com.matkit.base.activity.CommonForgotPasswordActivity;

/**
 * Result of the recover-password request (kind 2, the only one in use): the outcome is shown on
 * the forgot-password screen's UI thread.
 */
public final class g_2 implements ResultCallback, BooleanResultCallback {
    public final CommonForgotPasswordActivity activity;
    public final int kind;

    public g_2(CommonForgotPasswordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        activity.runOnUiThread(new ForgotPasswordResultRunnable(activity, success, args));
    }
}
