package app.dialogs;

import android.app.AlertDialog;

import shared.CompletionCallback;

/**
 * Follow-up of a dialog (kind 4): closes it and reports completion to the screen's callback.
 */
public final class DialogRunnable implements Runnable {
    public final CompletionCallback callback;
    public final AlertDialog dialog;
    public final int kind;

    public DialogRunnable(CompletionCallback callback, AlertDialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.onComplete(true);
    }
}
