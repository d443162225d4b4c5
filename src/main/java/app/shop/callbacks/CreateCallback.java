package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of checkoutCreate: the new checkout becomes the app's checkout and goes to the callback. */
public final class CreateCallback extends GraphResultCallback {

    public CreateCallback(BooleanResultCallback callback, RequestBuilder.MutationRequest request) {
        super(request, callback, "checkoutCreate");
    }

    @Override
    Object read(ResponseNode data) {
        return payloadOf(data);
    }
}
