package app.handlers;

import android.app.Activity;

import util.AlertDialogBuilder;

/**
 * Follow-up after a dialog's button closed it (kind 5): the screen that showed the dialog closes.
 */
public final class DialogDismissRunnable implements Runnable {
    public final AlertDialogBuilder builder;
    public final int kind;

    public DialogDismissRunnable(AlertDialogBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Activity) builder.activity).finish();
    }
}
