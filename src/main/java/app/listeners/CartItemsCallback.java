/*
 * Finishes an order request by adding the fetched stored items to a list given by the caller, then
 * passing that list and the request's cart to an OrderCallback.
 */
package app.listeners;

import java.util.List;

import app.common.OrderCallback;
import app.shop.callbacks.ResultCallback;
import storefront.RequestBuilder;

/** Collects the stored cart items (args[0]) and hands them over with the cart. */
public final class CartItemsCallback implements ResultCallback {
    public final RequestBuilder.OrderRequest request;
    public final List items;
    public final OrderCallback callback;

    public CartItemsCallback(RequestBuilder.OrderRequest request, List items, OrderCallback callback) {
        this.request = request;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, Object... args) {
        // On failure the callback gets null for both cart and items, and the list is left as it
        // was.
        if (!success) {
            callback.onComplete(null, null);
            return;
        }
        // The list given to the constructor is changed in place and is the same one the callback
        // receives; an args[0] that is not a List throws.
        items.addAll((List) args[0]);
        callback.onComplete(request.getCart(), items);
    }
}
