package ui;

import android.app.Activity;

import com.matkit.base.activity.CommonLoginActivity;

/** First step after a failed login (kind 1): the login button takes taps again. */
public final class ActivityRunnable implements Runnable {
    public final CommonLoginActivity activity;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = (CommonLoginActivity) activity;
    }

    @Override
    public void run() {
        activity.loginButton.setEnabled(true);
    }
}
