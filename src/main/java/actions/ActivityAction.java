package actions;

import android.app.Activity;

/**
 * Dialog action run on an activity. The only kind in use, 2, closes the screen once the user has
 * read the outcome (the forgot-password thank-you dialog).
 */
public final class ActivityAction implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
