package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a variant-by-id query (kind 0); reports the variant. */
public final class VariantCallback extends GraphResultCallback {
    public final int kind;

    public VariantCallback(RequestBuilder.ApiRequest request, BooleanResultCallback callback, int kind) {
        super(request, callback, "getVariantById");
        this.kind = kind;
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.QueryResponse) data).getNode();
    }
}
