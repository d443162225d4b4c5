/*
 * Reacts to a completion signal by running DialogTask with kind 3 on the tab bar activity's UI
 * thread, passing the stored activity and dialog, whatever the success value.
 */
package app.callback;

import android.app.Activity;
import android.app.AlertDialog;

import com.matkit.theme5.activity.Theme5MainTabbarActivity;

import shared.CompletionCallback;

import ui.DialogTask;

public final class DialogDismissCallback implements CompletionCallback {
    public final Object activity;
    public final Object dialog;

    @Override
    public final void onComplete(boolean success) {
        // The activity must be a Theme5MainTabbarActivity, or this cast throws.
        Activity tabbarActivity = (Theme5MainTabbarActivity) this.activity;
        AlertDialog progressDialog = (AlertDialog) this.dialog;
        tabbarActivity.runOnUiThread(new DialogTask(tabbarActivity, progressDialog, 3));
    }

    public DialogDismissCallback(Object activity, Object dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
