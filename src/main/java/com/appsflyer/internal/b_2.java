package com.appsflyer.internal;

import android.app.Activity;
import android.content.Intent;

import com.matkit.base.activity.CommonSignUpActivity;

/** Sign-up succeeded (kind 1): returns RESULT_OK and the credentials to the login screen that started sign-up. */
public final class b_2 implements Runnable {
    public final CommonSignUpActivity activity;

    public b_2(CommonSignUpActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("email", activity.emailInput.getText().toString())
                .putExtra("password", activity.passwordInput.getText().toString()));
        activity.finish();
    }
}
