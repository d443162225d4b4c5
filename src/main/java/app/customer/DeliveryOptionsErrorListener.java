/*
 * Volley error listener that turns any failed request into a callback result of false plus the
 * error's message. That message may be null, since Throwable.getMessage can be.
 */
package app.customer;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.shop.callbacks.ResultCallback;

/**
 * Reports a failed delivery-options request as (false, error message).
 */
public final class DeliveryOptionsErrorListener implements Response.ErrorListener {

    public final ResultCallback callback;

    public DeliveryOptionsErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onResult(false, error.getMessage());
    }
}
