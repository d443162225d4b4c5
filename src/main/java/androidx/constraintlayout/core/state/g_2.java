package androidx.constraintlayout.core.state;

import app.handlers.ForgotPasswordResultRunnable;
import app.shop.callbacks.BooleanResultCallback;

import com.matkit.base.activity.CommonForgotPasswordActivity;

/** Recover-password result (kind 2): shown on the forgot-password screen's UI thread. */
public final class g_2 implements BooleanResultCallback {
    public final CommonForgotPasswordActivity activity;

    public g_2(CommonForgotPasswordActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        activity.runOnUiThread(new ForgotPasswordResultRunnable(activity, success, args));
    }
}
