package app.tasks;

import util.AlertDialogBuilder;

/** Follow-up of a link opened from an alert (kind 3, the only one): the alert is closed. */
public final class ArgRunnable implements Runnable {
    public final AlertDialogBuilder builder;

    public ArgRunnable(AlertDialogBuilder builder, int kind) {
        this.builder = builder;
    }

    @Override
    public void run() {
        if (builder.alertBuilder != null && builder.alertBuilder.dialog != null) {
            builder.alertBuilder.dialog.dismiss();
        }
    }
}
