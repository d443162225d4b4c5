package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/**
 * Result of a prepared checkout address mutation (kind 0, the only one): the checkout becomes the
 * app's checkout and the callback gets its shipping address (a RequestBuilder.AddressItem).
 */
public final class ExecuteCallback extends GraphResultCallback {
    public final int kind;

    public ExecuteCallback(RequestBuilder.ApiRequest2 request, BooleanResultCallback callback, int kind) {
        super(request, callback, "checkoutShippingAddressUpdateV2");
        this.kind = kind;
    }

    @Override
    Object read(ResponseNode data) {
        return ((ResponseNode) payloadOf(data)).getField("shippingAddress");
    }
}
