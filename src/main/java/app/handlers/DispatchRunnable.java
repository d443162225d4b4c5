/*
 * Turns a storefront mutation result into a ResultCallback answer. A Success without errors yields
 * true with the response data. Anything else is logged with the mutation and reported as false
 * with one message.
 */
package app.handlers;

import app.shop.callbacks.ErrorLogger;
import app.shop.callbacks.ResultCallback;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/** kind 1: reports a storefront mutation result as (true, data) or, logged, (false, message). */
public final class DispatchRunnable implements Runnable {
    public final CallResult result;
    public final RequestBuilder.MutationRequest mutation;
    public final ResultCallback callback;

    public DispatchRunnable(CallResult result, RequestBuilder.MutationRequest mutation, ResultCallback callback, int kind) {
        this.result = result;
        this.mutation = mutation;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A Success whose response has errors counts as a failure and falls through to the logging
        // below.
        if (result instanceof CallResult.Success && !((CallResult.Success) result).response.hasErrors) {
            callback.onResult(true, ((CallResult.Success) result).response.data);
            return;
        }
        // Both failure kinds are logged before the callback runs.
        ErrorLogger.logRequestError(mutation, result, "Shopify", "mutation", null);
        if (result instanceof CallResult.Success) {
            QueryResult response = ((CallResult.Success) result).response;
            // Only the first error's message is passed on, so errors is expected to hold at least
            // one entry here.
            callback.onResult(false, response.errors.get(0).message);
        } else {
            // Any result that is not a Success is treated as a Failure, and its error's message
            // goes to the callback.
            callback.onResult(false, ((CallResult.Failure) result).error.getMessage());
        }
    }
}
