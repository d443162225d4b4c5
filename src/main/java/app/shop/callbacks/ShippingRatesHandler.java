/*
 * Reads the answer to an available-shipping-rates query and reports it to a BooleanResultCallback.
 * Success means true with the checkout's list of shipping rates when it has at least one. A
 * transport failure passes the throwable's message, GraphQL errors pass the first error's message,
 * a missing or empty rate list passes a localized no-shipping text, and an exception while reading
 * passes no message. Each failure is logged with CheckoutApi.buildDefaultQuery() as its request.
 */
package app.shop.callbacks;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storefront.CallResult;
import storefront.QueryResult;
import storefront.RequestBuilder;

public final class ShippingRatesHandler implements Function1 {
    public final BooleanResultCallback callback;
    /**
     * Used only to load the no-shipping message text.
     */
    public final Context context;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BooleanResultCallback callback = this.callback;
        Context context = this.context;
        CallResult result = (CallResult) obj;
        if (!(result instanceof CallResult.Success)) {
            ErrorLogger.logRequestError(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
            // Any result that is not a Success is treated as a Failure and its throwable's message
            // is passed on.
            CallResult.Failure failure = (CallResult.Failure) result;
            callback.onResult(false, failure.error.getMessage());
            return Unit.INSTANCE;
        }
        // The try covers the casts and lookups below; an exception gives onResult(false) with no
        // message.
        try {
            if (((CallResult.Success) result).response.hasErrors) {
                ErrorLogger.logRequestError(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
                QueryResult graphResponse = ((CallResult.Success) result).response;
                // Only the first entry of graphResponse.errors is reported; its message goes to
                // the callback.
                callback.onResult(false, graphResponse.errors.get(0).message);
            } else {
                RequestBuilder.QueryResponse data = (RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data;
                RequestBuilder.CheckoutNode checkout = (RequestBuilder.CheckoutNode) data.getNode();
                // A null checkout, a null rates object, a null list and an empty list are all
                // reported as no shipping available.
                if (checkout == null || checkout.getAvailableShippingRates() == null || checkout.getAvailableShippingRates().getShippingRates() == null ||
                        checkout.getAvailableShippingRates().getShippingRates().isEmpty()) {
                    ErrorLogger.logRequestError(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
                    callback.onResult(false, context.getString(app.R.string.application_alert_message_checkout_no_shipping));
                } else {
                    callback.onResult(true, checkout.getAvailableShippingRates().getShippingRates());
                }
            }
        } catch (Exception e) {
            ErrorLogger.logRequestError(CheckoutApi.buildDefaultQuery(), result, "Shopify", "availableShippingRates", null);
            callback.onResult(false);
        }
        return Unit.INSTANCE;
    }

    public ShippingRatesHandler(BooleanResultCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }
}
