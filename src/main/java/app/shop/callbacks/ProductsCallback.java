package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a nodes-by-ids query (kind 0); reports the node list. */
public final class ProductsCallback extends GraphResultCallback {

    public ProductsCallback(BooleanResultCallback callback, RequestBuilder.ApiRequest request, int kind) {
        super(request, callback, "getNodesByIds");
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.QueryResponse) data).getNodes();
    }
}
