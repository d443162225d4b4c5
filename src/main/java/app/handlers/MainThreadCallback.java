/*
 * Completion callback that defers handling of the result. It wraps the activity, dialog, message
 * and success flag in a DeferredActionRunnable and posts it. That work then runs on a later turn
 * of the calling thread's message loop, not inside onComplete.
 */
package app.handlers;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.matkit.base.activity.MatkitBaseActivity;

import java.util.Objects;

import shared.CompletionCallback;

/**
 * Callback that posts the result to the current thread's looper.
 */
public final class MainThreadCallback implements CompletionCallback {
    public final MatkitBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    public MainThreadCallback(MatkitBaseActivity activity, AlertDialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void onComplete(boolean success) {
        MatkitBaseActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        String message = this.message;
        Objects.requireNonNull(activity);
        // Looper.myLooper() is null on a thread without a looper, and this Handler constructor
        // then throws. onComplete must therefore run on a looper thread such as the main thread.
        new Handler(Looper.myLooper()).post(new DeferredActionRunnable(activity, dialog, success, message));
    }
}
