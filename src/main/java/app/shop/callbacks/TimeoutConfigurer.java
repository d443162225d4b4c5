/*
 * Sets a retry policy on the builder: a cap of MAX_ATTEMPTS and a predicate that asks for another
 * try only while a checkout's shipping rates are not ready. The constructor keeps none of its
 * arguments.
 */
package app.shop.callbacks;

import app.storefront.RetryPolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.RequestBuilder;

/** Retry of the shipping-rates fetch (kind 0): up to 10 tries while the rates are not ready. */
public final class TimeoutConfigurer implements Function1<RetryPolicy.Builder, Unit> {
    static final int MAX_ATTEMPTS = 10;

    public TimeoutConfigurer(BooleanResultCallback callback, int kind) {
    }

    @Override
    public Unit invoke(RetryPolicy.Builder builder) {
        builder.maxCount(MAX_ATTEMPTS).retryWhen(TimeoutConfigurer::ratesPending);
        return Unit.INSTANCE;
    }

    /**
     * Only a successful answer with data, a checkout node and a rates object can cause a retry; a
     * ready flag that is missing or false counts as not ready.
     */
    private static Boolean ratesPending(CallResult result) {
        if (!(result instanceof CallResult.Success) || ((CallResult.Success) result).response.data == null) {
            return false;
        }
        RequestBuilder.Node node = ((RequestBuilder.QueryResponse) ((CallResult.Success) result).response.data).getNode();
        if (!(node instanceof RequestBuilder.CheckoutNode)) {
            return false;
        }
        RequestBuilder.AvailableShippingRates rates = ((RequestBuilder.CheckoutNode) node).getAvailableShippingRates();
        return rates != null && !Boolean.TRUE.equals(rates.getField("ready"));
    }
}
