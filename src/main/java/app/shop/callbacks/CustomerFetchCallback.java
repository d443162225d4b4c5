package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of checkoutEmailUpdateV2; reports the updated checkout. */
public final class CustomerFetchCallback extends GraphResultCallback {

    public CustomerFetchCallback(RequestBuilder.ApiRequest2 request, BooleanResultCallback callback) {
        super(request, callback, "checkoutEmailUpdateV2");
    }

    @Override
    Object read(ResponseNode data) {
        return payloadOf(data);
    }
}
