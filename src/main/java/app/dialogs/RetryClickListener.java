package app.dialogs;

import android.view.View;

import androidx.core.view.inputmethod.a_2;

/** Try-again button of a failed-request alert (kinds 1 and 4 alike): runs the request again. */
public final class RetryClickListener implements View.OnClickListener {
    public final a_2 retry;

    public RetryClickListener(a_2 retry, int kind) {
        this.retry = retry;
    }

    @Override
    public void onClick(View view) {
        retry.run();
    }
}
