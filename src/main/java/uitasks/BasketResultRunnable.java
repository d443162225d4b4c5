package uitasks;

import shared.CompletionCallback;

/** Hands a basket result to its listener on the thread this is posted to. */
public final class BasketResultRunnable implements Runnable {
    public final boolean success;
    public final CompletionCallback listener;

    public BasketResultRunnable(boolean success, CompletionCallback listener) {
        this.success = success;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onComplete(success);
    }
}
