package app.shop.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shared.CompletionCallback;
import storefront.CallResult;
import storefront.RequestBuilder;

/**
 * Result of one of total product batches sharing counter. Every batch counts on arrival; a usable
 * one goes to CheckoutApi.ItemsFetchTask, whose save reports once the counter has reached total. A
 * failed batch is logged, and if it is the last to arrive it completes the handler itself, like
 * CollectionsByIdsCallback.
 */
public final class BatchProductsCallback implements Function1<CallResult, Unit> {
    public final RequestBuilder.ApiRequest request;
    public final AtomicInteger counter;
    public final int total;
    public final CompletionCallback handler;
    public final ArrayList<Object> items;

    public BatchProductsCallback(RequestBuilder.ApiRequest request, AtomicInteger counter, int total,
                                 CompletionCallback handler, ArrayList<Object> items) {
        this.request = request;
        this.counter = counter;
        this.total = total;
        this.handler = handler;
        this.items = items;
    }

    @Override
    public Unit invoke(CallResult result) {
        if (result instanceof CallResult.Success
                && (!((CallResult.Success) result).response.hasErrors || ReviewSortRepository.isPartialSuccess(result))) {
            counter.incrementAndGet();
            new Handler(Looper.getMainLooper()).post(new CheckoutApi.ItemsFetchTask(result, items, counter, total, handler));
        } else {
            ErrorLogger.logRequestError(request, result, "Shopify", "getShopifyProductsByIds", null);
            if (counter.incrementAndGet() == total) {
                handler.onComplete(true);
            }
        }
        return Unit.INSTANCE;
    }
}
