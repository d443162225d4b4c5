/*
 * Decides whether a products query answer is usable and, if so, posts
 * CheckoutApi.ItemsFetchAndNotifyTask to the main looper with the shared items list and handler.
 * An answer with errors still counts as usable when ReviewSortRepository.isPartialSuccess accepts
 * it; every other answer is logged under the endpoint name and fails the handler.
 */
package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shared.CompletionCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

/** Result of a products-by-ids query: stores the products on the main looper, or fails the handler. */
public class ItemsFetchAndNotifyTaskCallback implements Function1<CallResult, Unit> {
    public final RequestBuilder.ApiRequest request;
    public final CompletionCallback handler;
    public final ArrayList<Object> items;
    /**
     * The name failures are logged under; the public constructor uses the single-product name, and
     * subclasses pass their own.
     */
    private final String endpoint;

    public ItemsFetchAndNotifyTaskCallback(RequestBuilder.ApiRequest request, CompletionCallback handler, ArrayList<Object> items) {
        this(request, handler, items, "getProductById");
    }

    ItemsFetchAndNotifyTaskCallback(RequestBuilder.ApiRequest request, CompletionCallback handler, ArrayList<Object> items,
                                    String endpoint) {
        this.request = request;
        this.handler = handler;
        this.items = items;
        this.endpoint = endpoint;
    }

    @Override
    public Unit invoke(CallResult result) {
        if (result instanceof CallResult.Success
                && (!((CallResult.Success) result).response.hasErrors || ReviewSortRepository.isPartialSuccess(result))) {
            new Handler(Looper.getMainLooper()).post(new CheckoutApi.ItemsFetchAndNotifyTask(result, items, handler));
        } else {
            ErrorLogger.logRequestError(request, result, "Shopify", endpoint, null);
            // Unlike the success path, this runs on whatever thread delivered the result and is
            // not posted to the main looper.
            handler.onComplete(false);
        }
        return Unit.INSTANCE;
    }
}
