/*
 * Forwards results to a delegate ResultCallback, passing the data only on success; a failure
 * reaches the delegate as onResult(false) with no data, so any error detail given here is dropped.
 */
package app.shop.callbacks;

import androidx.annotation.Nullable;

public class ForwardingCallback implements ResultCallback {
    public final ResultCallback delegate;

    public ForwardingCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        if (success) {
            delegate.onResult(true, data);
        } else {
            delegate.onResult(false);
        }
    }
}
