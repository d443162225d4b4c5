package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/**
 * Result of a nodes-by-ids query (kind 0, the only one): the callback gets the node list, with null
 * for ids the store does not know.
 */
public final class ProductsCallback extends GraphResultCallback {
    public final int kind;

    public ProductsCallback(BooleanResultCallback callback, RequestBuilder.ApiRequest request, int kind) {
        super(request, callback, "getNodesByIds");
        this.kind = kind;
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.QueryResponse) data).getNodes();
    }
}
