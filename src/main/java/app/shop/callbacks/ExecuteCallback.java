package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a checkout address mutation (kind 0); reports the checkout's shipping address. */
public final class ExecuteCallback extends GraphResultCallback {

    public ExecuteCallback(RequestBuilder.MutationRequest request, BooleanResultCallback callback, int kind) {
        super(request, callback, "checkoutShippingAddressUpdateV2");
    }

    @Override
    Object read(ResponseNode data) {
        return ((ResponseNode) payloadOf(data)).getField("shippingAddress");
    }
}
