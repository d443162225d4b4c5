package app.handlers;

import android.app.Activity;
import android.content.Intent;

import com.matkit.base.activity.CommonSignUpActivity;

/** Sign-up succeeded (kind 1): returns RESULT_OK and the credentials to the login screen that started sign-up. */
public final class SignUpSuccessRunnable implements Runnable {
    public final CommonSignUpActivity activity;

    public SignUpSuccessRunnable(CommonSignUpActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("email", activity.emailInput.getText().toString())
                .putExtra("password", activity.passwordInput.getText().toString()));
        activity.finish();
    }
}
