package ui;

import com.matkit.base.activity.CommonLoginActivity;

/** First step after a failed login (kind 1): the login button takes taps again. */
public final class ActivityRunnable implements Runnable {
    public final CommonLoginActivity activity;

    public ActivityRunnable(CommonLoginActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loginButton.setEnabled(true);
    }
}
