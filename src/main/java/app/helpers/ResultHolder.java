package app.helpers;

import shared.CompletionCallback;

/** Keeps the last result delivered on the main thread and passes it on to its listener, if any. */
public class ResultHolder {
    public final CompletionCallback listener;
    public Boolean result;

    public ResultHolder(CompletionCallback listener) {
        this.listener = listener;
    }

    public void setResult(boolean result) {
        this.result = result;
        if (listener != null) {
            listener.onComplete(result);
        }
    }
}
