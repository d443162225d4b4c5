package app.helpers;

import shared.CompletionCallback;

/** Passes a result delivered on the main thread on to its listener, if any. */
public class ResultHolder {
    public final CompletionCallback listener;

    public ResultHolder(CompletionCallback listener) {
        this.listener = listener;
    }

    public void setResult(boolean result) {
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
