package app.dialogs;

import android.view.View;

import app.shop.callbacks.InitialDataRetryRunnable;

/** Try-again button of a failed-request alert (kinds 1 and 4 alike): runs the request again. */
public final class RetryClickListener implements View.OnClickListener {
    public final InitialDataRetryRunnable retry;

    public RetryClickListener(InitialDataRetryRunnable retry, int kind) {
        this.retry = retry;
    }

    @Override
    public void onClick(View view) {
        retry.run();
    }
}
