package app.shop.callbacks;

import shared.CompletionCallback;

/** Turns the outcome of a page save into the flag the page request's callback expects. */
public final class PageResultCallback implements CompletionCallback {
    public final BooleanResultCallback callback;

    public PageResultCallback(BooleanResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(boolean success) {
        callback.onResult(success);
    }
}
