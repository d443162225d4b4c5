/*
 * Finishes a sync on whatever thread runs it. A true result first sets the application's
 * syncCompleted flag, and then the listener is told the result either way. A false result leaves
 * the flag as it was.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import shared.CompletionCallback;

public final class SyncCompletionRunnable implements Runnable {

    public final boolean success;
    public final CompletionCallback listener;

    public SyncCompletionRunnable(boolean success, CompletionCallback listener) {
        this.success = success;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean result = success;
        CompletionCallback cb = listener;
        if (result) {
            MatkitApplication.instance.syncCompleted = true;
        }
        cb.onComplete(result);
    }
}
