package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a checkout update: kind 0 order note, kind 1 customer; reports the checkout. */
public final class OrdersCallback extends GraphResultCallback {

    public OrdersCallback(RequestBuilder.MutationRequest request, BooleanResultCallback callback, int kind) {
        super(request, callback, kind == 0 ? "checkoutAttributesUpdateV2" : "checkoutCustomerAssociateV2");
    }

    @Override
    Object read(ResponseNode data) {
        return payloadOf(data);
    }
}
