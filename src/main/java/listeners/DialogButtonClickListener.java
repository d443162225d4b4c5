package listeners;

import android.view.View;

import util.AlertDialogBuilder;

/** Button of a builder's dialog: closes the dialog, then runs the action. */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final AlertDialogBuilder builder;
    public final Runnable action;

    public DialogButtonClickListener(AlertDialogBuilder builder, Runnable action, int kind) {
        this.builder = builder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        builder.alertBuilder.dialog.dismiss();
        action.run();
    }
}
