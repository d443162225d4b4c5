package app.shop.callbacks;

import java.util.List;

import storefront.CallResult;
import storefront.RequestBuilder;

/**
 * On the UI thread (kind 1): reports a mutation's CallResult to the callback, with the response
 * data on success and the first error or user error message on failure (a failed call is also logged).
 */
public final class MutationResultRunnable implements Runnable {
    public final CallResult result;
    public final ResultCallback callback;
    public final RequestBuilder.MutationRequest request;

    public MutationResultRunnable(CallResult result, ResultCallback callback, RequestBuilder.MutationRequest request, int kind) {
        this.result = result;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void run() {
        if (result instanceof CallResult.Success && !((CallResult.Success) result).response.hasErrors) {
            Object data = ((CallResult.Success) result).response.data;
            // The store's refusal of the change (a user error) fails the call too.
            RequestBuilder.Payload payload = ((RequestBuilder.MutationResponse) data).getPayload();
            List<RequestBuilder.CheckoutError> errors = payload == null ? null : payload.getUserErrors();
            if (errors == null || errors.isEmpty()) {
                callback.onResult(true, data);
            } else {
                callback.onResult(false, errors.get(0).getMessage());
            }
            return;
        }
        ErrorLogger.logRequestError(request, result, "Shopify", "mutation", null);
        String message = result instanceof CallResult.Success
                ? ((CallResult.Success) result).response.errors.get(0).message
                : ((CallResult.Failure) result).error.getMessage();
        callback.onResult(false, message);
    }
}
