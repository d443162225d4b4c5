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

/** Result of one of total product batches; each counts once handled, the last one completes the handler. */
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
        boolean ok = result instanceof CallResult.Success
                && (!((CallResult.Success) result).response.hasErrors || ReviewSortRepository.isPartialSuccess(result));
        if (!ok) {
            ErrorLogger.logRequestError(request, result, "Shopify", "getShopifyProductsByIds", null);
        }
        // Counted on the main thread as each batch is handled, so only the last one completes the handler.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                counter.incrementAndGet();
                new CheckoutApi.ItemsFetchTask(result, items, counter, total, handler).run();
            } else if (counter.incrementAndGet() == total) {
                handler.onComplete(true);
            }
        });
        return Unit.INSTANCE;
    }
}
