package app.shop.callbacks;

import java.util.ArrayList;

import shared.CompletionCallback;
import storefront.RequestBuilder;

/** Result of one products-by-ids list query (50 ids or fewer); handled like a single product fetch. */
public final class ItemsFetchCallback extends ItemsFetchAndNotifyTaskCallback {

    public ItemsFetchCallback(RequestBuilder.ApiRequest request, CompletionCallback handler, ArrayList<Object> items) {
        super(request, handler, items, "getShopifyProductsByIds");
    }
}
