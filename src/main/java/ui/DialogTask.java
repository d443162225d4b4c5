package ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * kind 3: the task started on the activity has ended, so its progress dialog closes.
 */
public final class DialogTask implements Runnable {
    public final Activity activity;
    public final AlertDialog dialog;
    public final int kind;

    public DialogTask(Activity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
