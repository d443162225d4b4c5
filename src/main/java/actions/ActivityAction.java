package actions;

import android.app.Activity;

/** Dialog action that closes the screen (kind 2, the forgot-password thank-you dialog). */
public final class ActivityAction implements Runnable {
    public final Activity activity;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
