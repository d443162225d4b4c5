/*
 * Passes a review request result to the UI thread. onResult ignores args and posts a
 * ReviewResultRunnable with this callback, the dialog and the success flag through runOnUiThread.
 * That call runs it at once when already on the UI thread.
 */
package app.handlers;

import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.matkit.base.activity.CommonCreateReviewListActivity;

import app.shop.callbacks.ResultCallback;

/**
 * Callback that hands the result to the UI thread.
 */
public class ReviewDialogCallback implements ResultCallback {
    public final CommonCreateReviewListActivity activity;
    public final AlertDialog dialog;

    public ReviewDialogCallback(CommonCreateReviewListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        activity.runOnUiThread(new ReviewResultRunnable(this, dialog, success));
    }
}
