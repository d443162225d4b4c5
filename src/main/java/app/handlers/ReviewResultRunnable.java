/*
 * Ends a review post on the create-review screen, whose activity comes from the dialog callback.
 */
package app.handlers;

import android.app.AlertDialog;

import com.matkit.base.activity.CommonCreateReviewListActivity;

import app.R;
import util.AlertDialogBuilder;

/** Review post outcome: the dialog closes; success closes the screen, failure is reported. */
public final class ReviewResultRunnable implements Runnable {
    public final ReviewDialogCallback callback;
    public final AlertDialog dialog;
    public final boolean success;

    public ReviewResultRunnable(ReviewDialogCallback callback, AlertDialog dialog, boolean success) {
        this.callback = callback;
        this.dialog = dialog;
        this.success = success;
    }

    @Override
    public void run() {
        CommonCreateReviewListActivity activity = callback.activity;
        // The dialog is dismissed before either branch, so it never stays open over the closing
        // screen or the error alert.
        dialog.dismiss();
        if (success) {
            // Success finishes the screen. Failure shows the generic error text with an OK button
            // and leaves the screen open for another try.
            activity.finish();
        } else {
            new AlertDialogBuilder(activity).show(activity.getString(R.string.ann_error_has_occured),
                    activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}
