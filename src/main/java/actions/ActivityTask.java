package actions;

import android.app.Activity;

import com.matkit.base.activity.CommonLoginActivity;

import app.R;
import util.AlertDialogBuilder;

/** Second step after a failed login (kind 1): tells the user the credentials were not accepted. */
public final class ActivityTask implements Runnable {
    public final CommonLoginActivity activity;

    public ActivityTask(Activity activity, int kind) {
        this.activity = (CommonLoginActivity) activity;
    }

    @Override
    public void run() {
        new AlertDialogBuilder(activity).show(activity.getString(R.string.login_alert_message_failed),
                activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
