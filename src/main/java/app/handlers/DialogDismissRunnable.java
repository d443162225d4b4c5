package app.handlers;

import android.app.Activity;

import util.AlertDialogBuilder;

/** Follow-up after a dialog's button closed it (kind 5): closes the screen that showed it. */
public final class DialogDismissRunnable implements Runnable {
    public final AlertDialogBuilder builder;

    public DialogDismissRunnable(AlertDialogBuilder builder, int kind) {
        this.builder = builder;
    }

    @Override
    public void run() {
        ((Activity) builder.activity).finish();
    }
}
