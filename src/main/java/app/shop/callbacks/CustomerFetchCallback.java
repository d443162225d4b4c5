/*
 * Adapts a BooleanResultCallback to the email branch (kind 1) of ShippingLinesCheckoutCallback,
 * which does all reading of the result.
 */
package app.shop.callbacks;

import kotlin.jvm.functions.Function1;
import storefront.CallResult;
import storefront.RequestBuilder;

/** Result of checkoutEmailUpdateV2, read by the email branch of ShippingLinesCheckoutCallback. */
public final class CustomerFetchCallback implements Function1<CallResult, Object> {
    /**
     * Built once per instance, so every invoke goes through the same wrapped callback.
     */
    private final ShippingLinesCheckoutCallback emailUpdate;

    public CustomerFetchCallback(RequestBuilder.MutationRequest request, BooleanResultCallback callback) {
        emailUpdate = new ShippingLinesCheckoutCallback(request, callback::onResult, 1);
    }

    @Override
    public Object invoke(CallResult result) {
        return emailUpdate.invoke(result);
    }
}
