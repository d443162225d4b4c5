package app.shop.callbacks;

import shared.CompletionCallback;

/** Main-thread half of the repository's MainThreadCallback: hands the flag on. */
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
