package app.shop.callbacks;

import graphql.ResponseNode;
import storefront.RequestBuilder;

/** Result of a discount code lookup: the callback gets the discount, or false for an unknown code. */
public final class DiscountCallback extends GraphResultCallback {

    public DiscountCallback(RequestBuilder.ApiRequest request, BooleanResultCallback callback) {
        super(request, callback, "codeDiscountNodeByCode");
    }

    @Override
    Object read(ResponseNode data) {
        return ((RequestBuilder.QueryResponse) data).getField("codeDiscountNodeByCode");
    }
}
