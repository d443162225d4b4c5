/*
 * Runs on the main thread once both results of a two-step checkout call are in. The earlier result
 * is checked first, then the later one; the first that failed is logged under label and its
 * message reported. When both succeeded, the node in the later response must be a checkout: it
 * replaces the app's checkout and is reported with the line items and time.
 */
package app.shop.callbacks;

import com.matkit.MatkitApplication;

import org.joda.time.DateTime;

import storefront.CallResult;
import storefront.RequestBuilder;

/** Main-thread end of a two-step checkout call: both results must have succeeded. */
public final class CheckoutResultRunnable implements Runnable {
    public final CallResult result;
    public final CallResult earlierResult;
    public final RequestBuilder.ApiRequest request;
    public final BooleanResultCallback callback;
    public final RequestBuilder.LineItem[] lineItems;
    public final String label;
    public final DateTime time;

    public CheckoutResultRunnable(CallResult result, CallResult earlierResult, RequestBuilder.ApiRequest request,
                                  BooleanResultCallback callback, RequestBuilder.LineItem[] lineItems, String label,
                                  DateTime time) {
        this.result = result;
        this.earlierResult = earlierResult;
        this.request = request;
        this.callback = callback;
        this.lineItems = lineItems;
        this.label = label;
        this.time = time;
    }

    @Override
    public void run() {
        // When both results failed, earlierResult is the one chosen, so the reported message comes
        // from the first step.
        CallResult failed = failure(earlierResult) ? earlierResult : failure(result) ? result : null;
        if (failed != null) {
            ErrorLogger.logRequestError(request, failed, "Shopify", label, null);
            // A transport failure reports its exception message; a response with errors reports
            // the message of its first error.
            callback.onResult(false, failed instanceof CallResult.Failure
                    ? ((CallResult.Failure) failed).error.getMessage()
                    : ((CallResult.Success) failed).response.errors.get(0).message);
            return;
        }
        RequestBuilder.Node node = ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getNode();
        // A missing node, or a node of another type, is logged against the later result and
        // reported as false with no message.
        if (!(node instanceof RequestBuilder.CheckoutNode)) {
            ErrorLogger.logRequestError(request, result, "Shopify", label, null);
            callback.onResult(false);
            return;
        }
        // The app-wide checkout is replaced before the callback runs, so the callback already sees
        // the new one.
        MatkitApplication.instance.setCheckout((RequestBuilder.CheckoutNode) node);
        callback.onResult(true, node, lineItems, time);
    }

    private static boolean failure(CallResult result) {
        // Anything that is not a Success, null included, counts as a failure.
        return !(result instanceof CallResult.Success) || ((CallResult.Success) result).response.hasErrors;
    }
}
