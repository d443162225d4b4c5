package app.dialogs;

import android.app.AlertDialog;

import shared.CompletionCallback;

/** Dialog follow-up (kind 4): closes the dialog and reports completion to the screen. */
public final class DialogRunnable implements Runnable {
    public final CompletionCallback callback;
    public final AlertDialog dialog;

    public DialogRunnable(CompletionCallback callback, AlertDialog dialog, int kind) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
        callback.onComplete(true);
    }
}
