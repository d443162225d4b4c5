package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of CheckoutQueryBuilder: kind 0 removes, kind 1 attaches the checkout's customer. */
public final class CheckoutCallback extends GraphResultCallback {
    public final int kind;

    public CheckoutCallback(ResultCallback callback, RequestBuilder.ApiRequest2 request, int kind) {
        super(request, callback, kind == 0 ? "checkoutCustomerDisassociateV2" : "checkoutCustomerAssociateV2");
        this.kind = kind;
    }

    @Override
    Object read(ResponseNode data) {
        return payloadOf(data);
    }
}
