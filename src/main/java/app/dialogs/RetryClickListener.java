package app.dialogs;

import android.view.View;

import androidx.core.view.inputmethod.a_2;

/**
 * Try-again button of a failed-request alert: runs the request again. Every kind (1, 4) does the
 * same; the kind only tells the call sites apart.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final a_2 retry;
    public final int kind;

    public RetryClickListener(a_2 retry, int kind) {
        this.retry = retry;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        retry.run();
    }
}
