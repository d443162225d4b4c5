package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a customer mutation: reports the changed address, else the payload (e.g. a login token). */
public final class GraphMutationCallback extends GraphResultCallback {

    public GraphMutationCallback(RequestBuilder.MutationRequest request, BooleanResultCallback callback) {
        super(request, callback, rootField(request));
    }

    @Override
    Object read(ResponseNode data) {
        ResponseNode payload = (ResponseNode) payloadOf(data);
        Object address = payload.getField("customerAddress");
        return address != null ? address : payload;
    }
}
