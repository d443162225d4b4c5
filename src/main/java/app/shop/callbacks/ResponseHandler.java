package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of customerAddressDelete: the callback gets the id of the deleted address. */
public final class ResponseHandler extends GraphResultCallback {

    public ResponseHandler(RequestBuilder.MutationRequest request, ResultCallback callback) {
        super(request, callback, "customerAddressDelete");
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.Payload) payloadOf(data)).getField("deletedCustomerAddressId");
    }
}
