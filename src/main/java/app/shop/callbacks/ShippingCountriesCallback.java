/*
 * Reports a shipping-countries query result through a ResultCallback. Success yields the shop
 * node, GraphQL errors yield the first error's message, and a Failure yields its exception
 * message. Any exception while reading the response reports false with no value, and every error
 * path logs the request first.
 */
package app.shop.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import storefront.CallResult;
import storefront.RequestBuilder;

public final class ShippingCountriesCallback implements Function1 {

    public final RequestBuilder.ApiRequest context;
    public final ResultCallback callback;

    public ShippingCountriesCallback(RequestBuilder.ApiRequest context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        RequestBuilder.ApiRequest context = this.context;
        ResultCallback callback = this.callback;

        CallResult result = (CallResult) value;
        if (result instanceof CallResult.Success) {
            try {
                if ((((CallResult.Success) result).response).hasErrors) {
                    ErrorLogger.logRequestError(context, result, "Shopify", "getShippingCountries", null);
                    // Only errors.get(0) is reported. An empty errors list throws here and lands
                    // in the catch, which reports false without a message.
                    callback.onResult(false, ((CallResult.Success) result).response.errors.get(0).message);
                } else {
                    callback.onResult(true, (RequestBuilder.ShopNode) ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getField("shop"));
                }
            } catch (Exception e) {
                ErrorLogger.logRequestError(context, result, "Shopify", "getShippingCountries", null);
                callback.onResult(false);
            }
        } else {
            ErrorLogger.logRequestError(context, result, "Shopify", "getShippingCountries", null);
            // Every non-Success result is cast to Failure, so this branch relies on those being
            // the only two kinds.
            callback.onResult(false, ((CallResult.Failure) result).error.getMessage());
        }
        return Unit.INSTANCE;
    }
}
