package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a default-address change; reports the customer's new default address. */
public final class CustomerCallback extends GraphResultCallback {

    public CustomerCallback(RequestBuilder.MutationRequest request, Object callback) {
        super(request, callback, "customerDefaultAddressUpdate");
    }

    @Override
    Object read(ResponseNode data) {
        return ((ResponseNode) ((RequestBuilder.Payload) payloadOf(data)).getField("customer")).getField("defaultAddress");
    }
}
