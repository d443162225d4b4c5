package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/**
 * Result of a checkout update run through enqueueOn: kind 0 the order note
 * (checkoutAttributesUpdateV2), kind 1 attaching the customer (checkoutCustomerAssociateV2). The
 * returned checkout becomes the app's checkout and goes to the callback.
 */
public final class OrdersCallback extends GraphResultCallback {
    public final int kind;

    public OrdersCallback(RequestBuilder.ApiRequest2 request, BooleanResultCallback callback, int kind) {
        super(request, callback, kind == 0 ? "checkoutAttributesUpdateV2" : "checkoutCustomerAssociateV2");
        this.kind = kind;
    }

    @Override
    Object read(ResponseNode data) {
        return payloadOf(data);
    }
}
