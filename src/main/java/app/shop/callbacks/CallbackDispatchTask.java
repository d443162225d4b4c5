package app.shop.callbacks;

import shared.CompletionCallback;

/**
 * Main-thread half of ReviewSortRepository.MainThreadCallback and MainThreadBoolCallback: hands the
 * success flag to the callback.
 */
public final class CallbackDispatchTask implements Runnable {
    public final boolean success;
    public final CompletionCallback callback;

    public CallbackDispatchTask(boolean success, CompletionCallback callback) {
        this.success = success;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete(success);
    }
}
