/*
 * Turns a finished variant-by-id request into the single node of its answer, which the shared
 * result handling hands to the callback.
 */
package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a variant-by-id query (kind 0); reports the variant. */
public final class VariantCallback extends GraphResultCallback {

    public VariantCallback(RequestBuilder.ApiRequest request, BooleanResultCallback callback, int kind) {
        super(request, callback, "getVariantById");
    }

    @Override
    Object read(ResponseNode data) {
        // The query asks byId for one node, so the single node is read, not a node list.
        return ((RequestBuilder.QueryResponse) data).getNode();
    }
}
