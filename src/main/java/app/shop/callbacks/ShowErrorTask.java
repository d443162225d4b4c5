package app.shop.callbacks;

import io.swagger.client.ApiException;

import shared.ApiErrorListener;

/** Hands a failed repository request with nothing cached to the error listener, with a retry. */
public final class ShowErrorTask implements Runnable {
    public final ReviewSortRepository owner;
    public final ApiException error;
    public final int code;

    public ShowErrorTask(ReviewSortRepository owner, ApiException error, int code) {
        this.owner = owner;
        this.error = error;
        this.code = code;
    }

    @Override
    public void run() {
        ApiErrorListener listener = owner.errorListener;
        if (listener != null) {
            listener.onApiError(owner, error, code, new InitialDataRetryRunnable(owner));
        }
    }
}
