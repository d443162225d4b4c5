package app.handlers;

import app.shop.callbacks.ErrorLogger;
import app.shop.callbacks.ResultCallback;
import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

/**
 * kind 1: reads the result of a storefront mutation on the main thread. A clean answer reports
 * (true, data); GraphQL errors and failed calls are logged and report (false, first message).
 */
public final class DispatchRunnable implements Runnable {
    public final CallResult result;
    public final RequestBuilder.ApiRequest2 mutation;
    public final ResultCallback callback;
    public final int kind;

    public DispatchRunnable(CallResult result, RequestBuilder.ApiRequest2 mutation, ResultCallback callback, int kind) {
        this.result = result;
        this.mutation = mutation;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (result instanceof CallResult.Success) {
            QueryResult response = ((CallResult.Success) result).response;
            if (!response.hasErrors) {
                callback.onResult(true, response.data);
                return;
            }
            ErrorLogger.logRequestError(mutation, result, "Shopify", "mutation", null);
            callback.onResult(false, response.errors.get(0).message);
            return;
        }
        ErrorLogger.logRequestError(mutation, result, "Shopify", "mutation", null);
        callback.onResult(false, ((CallResult.Failure) result).error.getMessage());
    }
}
