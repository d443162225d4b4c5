package uitasks;

import app.shop.listeners.UiUpdateListener;

/** Hands a basket result to its listener on the thread this is posted to. */
public final class BasketResultRunnable implements Runnable {
    public final boolean success;
    public final UiUpdateListener listener;

    public BasketResultRunnable(boolean success, UiUpdateListener listener) {
        this.success = success;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onUiUpdate(success);
    }
}
