package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of sending the basket's lines (checkoutCreate); reports the new checkout made with them. */
public final class CheckoutUpdateCallback extends GraphResultCallback {

    public CheckoutUpdateCallback(RequestBuilder.MutationRequest request, ResultCallback callback) {
        super(request, callback, "updateLineItems");
    }

    @Override
    Object read(ResponseNode data) {
        return payloadOf(data);
    }
}
