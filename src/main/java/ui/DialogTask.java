package ui;

import android.app.Activity;
import android.app.AlertDialog;

/** kind 3: closes the progress dialog of a task that has ended. */
public final class DialogTask implements Runnable {
    public final AlertDialog dialog;

    public DialogTask(Activity activity, AlertDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
