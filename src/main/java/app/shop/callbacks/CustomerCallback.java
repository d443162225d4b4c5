package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/**
 * Result of making a saved address the customer's default: the callback gets the customer with its
 * new default address.
 */
public final class CustomerCallback extends GraphResultCallback {

    public CustomerCallback(RequestBuilder.ApiRequest2 request, BooleanResultCallback callback) {
        super(request, callback, "customerDefaultAddressUpdate");
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.Payload) payloadOf(data)).getField("customer");
    }
}
